// Stand-in for the RuneLite client API: an item lying on a tile.
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

import stub.Game;

@Getter
public class TileItem implements Locatable
{
    private final int id;
    private final String name;
    private final int quantity;
    private final boolean stackable;
    private final WorldPoint worldLocation;

    public TileItem(int id, String name, int quantity, boolean stackable, WorldPoint worldLocation)
    {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.stackable = stackable;
        this.worldLocation = worldLocation;
    }

    public void interact(String... actions)
    {
        Game.act("interact " + name + " " + String.join("|", actions));
    }
}
