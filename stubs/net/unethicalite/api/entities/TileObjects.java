// Stand-in for the Unethicalite API: queries over the objects on tiles.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import stub.Game;

public final class TileObjects
{
    private TileObjects()
    {
    }

    public static TileObject getNearest(int... ids)
    {
        return Game.nearest(Game.objects, object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
    }

    public static TileObject getFirstAt(WorldPoint point, String... names)
    {
        return Game.objects.stream()
                .filter(object -> object.getWorldLocation().equals(point) && Arrays.asList(names).contains(object.getName()))
                .findFirst()
                .orElse(null);
    }
}
