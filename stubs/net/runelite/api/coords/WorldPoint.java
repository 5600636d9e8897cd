// Stand-in for the RuneLite client API: a tile of the game world.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint
{
    int x;
    int y;
    int plane;

    public int distanceTo(WorldPoint other)
    {
        if (other.plane != plane)
        {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public double distanceToHypotenuse(WorldPoint other)
    {
        return Math.hypot(other.x - x, other.y - y);
    }

    public int getRegionID()
    {
        return (x >> 6) << 8 | (y >> 6);
    }
}
