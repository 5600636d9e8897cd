// Stand-in for the RuneLite client API: the equipment slots the plug-in reads.
package net.runelite.api;

public enum EquipmentInventorySlot
{
    WEAPON
}
