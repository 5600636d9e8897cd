// Stand-in for the Unethicalite API: the local player's health, poison and special attack.
package net.unethicalite.api.game;

import java.util.function.Predicate;

import net.runelite.api.NPC;

import stub.Game;

public final class Combat
{
    private Combat()
    {
    }

    public static NPC getAttackableNPC(Predicate<NPC> filter)
    {
        return Game.nearest(Game.npcs, filter);
    }

    public static int getCurrentHealth()
    {
        return Game.health;
    }

    public static int getMissingHealth()
    {
        return Game.maxHealth - Game.health;
    }

    public static boolean isPoisoned()
    {
        return Game.poisoned;
    }

    public static int getSpecEnergy()
    {
        return Game.specEnergy;
    }

    public static boolean isSpecEnabled()
    {
        return Game.specEnabled;
    }

    /**
     * Only records the click. Unlike the real toggle, this leaves specEnabled as it was, so
     * isSpecEnabled keeps its old answer.
     */
    public static void toggleSpec()
    {
        Game.act("toggle spec");
    }
}
