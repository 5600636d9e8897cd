// Stand-in for the RuneLite client API: an NPC leaving the scene.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.NPC;

@Value
public class NpcDespawned
{
    NPC npc;
}
