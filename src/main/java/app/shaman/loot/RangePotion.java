package app.shaman.loot;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Item;

// The potion that boosts ranged, any dose
public enum RangePotion
{
    RANGING_POTION(2444, 169, 171, 173),
    DIVINE_RANGING_POTION(23733, 23736, 23739, 23742),
    BASTION_POTION(22461, 22464, 22467, 22470);

    private final int[] itemIds;

    RangePotion(int... itemIds)
    {
        this.itemIds = itemIds;
    }

    public Predicate<Item> getItemPredicate()
    {
        return item -> Arrays.stream(itemIds).anyMatch(id -> id == item.getId());
    }
}
