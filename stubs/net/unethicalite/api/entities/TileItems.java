// Stand-in for the Unethicalite API: queries over the items lying on the ground.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileItem;

import stub.Game;

public final class TileItems
{
    private TileItems()
    {
    }

    public static List<TileItem> getAll(Predicate<TileItem> filter)
    {
        return Game.groundItems.stream().filter(filter).collect(Collectors.toList());
    }

    public static TileItem getNearest(int... ids)
    {
        return Game.nearest(Game.groundItems, item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }
}
