// Stand-in for the RuneLite client API: a game world of the world list.
package net.runelite.api;

import lombok.Value;

@Value
public class World
{
    int id;
    boolean members;
    boolean normal;
}
