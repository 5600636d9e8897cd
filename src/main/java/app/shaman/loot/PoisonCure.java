package app.shaman.loot;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Item;

// The potion that cures poison, any dose
public enum PoisonCure
{
    ANTIPOISON(2446, 175, 177, 179),
    SUPERANTIPOISON(2448, 181, 183, 185),
    ANTIDOTE_PLUS_PLUS(5952, 5954, 5956, 5958);

    private final int[] itemIds;

    PoisonCure(int... itemIds)
    {
        this.itemIds = itemIds;
    }

    public Predicate<Item> getItemPredicate()
    {
        return item -> Arrays.stream(itemIds).anyMatch(id -> id == item.getId());
    }
}
