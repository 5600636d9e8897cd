// Stand-in for the Unethicalite API: the current world and the world list.
package net.unethicalite.api.game;

import java.util.function.Predicate;

import net.runelite.api.World;

import stub.Game;

public final class Worlds
{
    private Worlds()
    {
    }

    public static int getCurrentId()
    {
        return Game.currentWorld;
    }

    public static World getFirst(int id)
    {
        return getFirst(world -> world.getId() == id);
    }

    public static World getFirst(Predicate<World> filter)
    {
        return Game.worlds.stream().filter(filter).findFirst().orElse(null);
    }

    /**
     * Only records the hop. Unlike the real API, which switches worlds, this leaves currentWorld
     * unchanged.
     */
    public static void hopTo(World world)
    {
        Game.act("hop " + world.getId());
    }
}
