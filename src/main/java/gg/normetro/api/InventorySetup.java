package gg.normetro.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

// The items and amounts the inventory should hold
public class InventorySetup
{
    private final List<Predicate<Item>> filters = new ArrayList<>();
    private final List<Integer> amounts = new ArrayList<>();

    public InventorySetup add(int itemId, int amount)
    {
        return add(item -> item.getId() == itemId, amount);
    }

    public InventorySetup add(int itemId)
    {
        return add(itemId, 1);
    }

    public InventorySetup add(Predicate<Item> filter, int amount)
    {
        filters.add(filter);
        amounts.add(amount);
        return this;
    }

    public boolean matchesInventory()
    {
        for (int i = 0; i < filters.size(); i++)
        {
            if (missing(i) > 0)
            {
                return false;
            }
        }
        return true;
    }

    // With the bank open: deposits what no entry holds, then withdraws what each entry misses
    public void withdraw()
    {
        Bank.depositAll(item -> filters.stream().noneMatch(filter -> filter.test(item)));
        for (int i = 0; i < filters.size(); i++)
        {
            int missing = missing(i);
            if (missing > 0)
            {
                Bank.withdraw(filters.get(i), missing, Bank.WithdrawMode.ITEM);
            }
        }
    }

    private int missing(int entry)
    {
        int held = Inventory.getAll(filters.get(entry)).stream().mapToInt(Item::getQuantity).sum();
        return amounts.get(entry) - held;
    }
}
