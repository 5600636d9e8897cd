// Stand-in for the RuneLite client API: posted once every game tick.
package net.runelite.api.events;

public class GameTick
{
}
