package app.shaman.loot;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.runelite.api.Item;

// The item used to leave the shamans
public enum TeleportItem
{
    XERICS_TALISMAN(13393, "Rub", false, false),
    ROYAL_SEED_POD(19564, "Commune", false, false);

    private final int itemId;
    private final String action;
    private final boolean extraItem;
    private final boolean walkOut;

    TeleportItem(int itemId, String action, boolean extraItem, boolean walkOut)
    {
        this.itemId = itemId;
        this.action = action;
        this.extraItem = extraItem;
        this.walkOut = walkOut;
    }

    public Predicate<Item> getItemPredicate()
    {
        return item -> item.getId() == itemId;
    }

    // Whether a dramen or lunar staff goes in the inventory with it
    public boolean requiresExtraItem()
    {
        return extraItem;
    }

    // Whether to walk out of the room instead of using it there
    public boolean canWalkOut()
    {
        return walkOut;
    }

    public Consumer<Item> teleportAction()
    {
        return item -> item.interact(action);
    }
}
