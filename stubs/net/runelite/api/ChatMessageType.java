// Stand-in for the RuneLite client API: the chat message types the plug-in reads.
package net.runelite.api;

public enum ChatMessageType
{
    GAMEMESSAGE
}
