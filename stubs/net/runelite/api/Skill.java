// Stand-in for the RuneLite client API: the skills the plug-in reads.
package net.runelite.api;

public enum Skill
{
    PRAYER,
    RANGED
}
