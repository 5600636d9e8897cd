// Stand-in for the RuneLite client API: a change of the client's state.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GameState;

@Value
public class GameStateChanged
{
    GameState gameState;
}
