// Stand-in for the Unethicalite API: queries over the inventory's 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;

import stub.Game;

public final class Inventory
{
    private Inventory()
    {
    }

    public static Item getFirst(Predicate<Item> filter)
    {
        return Game.inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static List<Item> getAll(Predicate<Item> filter)
    {
        return Game.inventory.stream().filter(filter).collect(Collectors.toList());
    }

    public static boolean isFull()
    {
        return Game.inventory.size() >= 28;
    }

    public static boolean contains(int... ids)
    {
        return Game.inventory.stream().anyMatch(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }
}
