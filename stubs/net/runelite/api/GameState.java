// Stand-in for the RuneLite client API: the client states the plug-in reacts to.
package net.runelite.api;

public enum GameState
{
    LOADING
}
