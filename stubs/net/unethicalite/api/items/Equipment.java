// Stand-in for the Unethicalite API: the worn items.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;

import stub.Game;

public final class Equipment
{
    private Equipment()
    {
    }

    public static Item fromSlot(EquipmentInventorySlot slot)
    {
        return Game.equipment.get(slot);
    }

    public static boolean contains(int... ids)
    {
        return Game.equipment.values().stream().anyMatch(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }
}
