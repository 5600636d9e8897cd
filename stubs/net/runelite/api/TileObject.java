// Stand-in for the RuneLite client API: an object on a tile (a bank booth, a pool, a ladder).
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

import stub.Game;

@Getter
public class TileObject implements Locatable
{
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;

    public TileObject(int id, String name, WorldPoint worldLocation)
    {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
    }

    public int distanceTo(Locatable other)
    {
        return worldLocation.distanceTo(other.getWorldLocation());
    }

    public void interact(String... actions)
    {
        Game.act("interact " + name + " " + String.join("|", actions));
    }
}
