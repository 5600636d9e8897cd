// Stand-in for the Unethicalite API: queries over the world's NPCs.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;

import stub.Game;

public final class NPCs
{
    private NPCs()
    {
    }

    public static List<NPC> getAll(Predicate<NPC> filter)
    {
        return Game.npcs.stream().filter(filter).collect(Collectors.toList());
    }

    public static NPC getNearest(Predicate<NPC> filter)
    {
        return Game.nearest(Game.npcs, filter);
    }

    public static NPC getNearest(String... names)
    {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }
}
