// Stand-in for the Unethicalite API: real and boosted skill levels.
package net.unethicalite.api.game;

import net.runelite.api.Skill;

import stub.Game;

public final class Skills
{
    private Skills()
    {
    }

    public static int getLevel(Skill skill)
    {
        return Game.levels.getOrDefault(skill, 1);
    }

    public static int getBoostedLevel(Skill skill)
    {
        return Game.boostedLevels.getOrDefault(skill, getLevel(skill));
    }
}
