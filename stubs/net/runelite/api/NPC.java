// Stand-in for the RuneLite client API: a non-player character, size tiles wide.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

import stub.Game;

public class NPC extends Actor
{
    private final int size;

    public NPC(String name, WorldPoint worldLocation, int size)
    {
        super(name, worldLocation);
        this.size = size;
    }

    public WorldArea getWorldArea()
    {
        WorldPoint location = getWorldLocation();
        return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
    }

    public void interact(String... actions)
    {
        Game.act("interact " + getName() + " " + String.join("|", actions));
    }
}
