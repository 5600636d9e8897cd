// Stand-in for the Unethicalite API: the local player and queries over the other players.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Player;

import stub.Game;

public final class Players
{
    private Players()
    {
    }

    public static Player getLocal()
    {
        return Game.local;
    }

    public static Player getNearest(Predicate<Player> filter)
    {
        return Game.nearest(Game.players, filter);
    }
}
