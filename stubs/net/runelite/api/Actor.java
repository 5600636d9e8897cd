// Stand-in for the RuneLite client API: a player or NPC, as the world holds it.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor implements Locatable
{
    private final String name;
    private WorldPoint worldLocation;
    private Actor interacting;
    private int animation = -1;
    private boolean moving;

    protected Actor(String name, WorldPoint worldLocation)
    {
        this.name = name;
        this.worldLocation = worldLocation;
    }
}
