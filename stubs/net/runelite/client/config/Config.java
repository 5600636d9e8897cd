// Stand-in for the RuneLite client API: the type a plug-in's settings interface extends.
package net.runelite.client.config;

public interface Config
{
}
