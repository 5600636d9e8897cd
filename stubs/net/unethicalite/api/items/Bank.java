// Stand-in for the Unethicalite API: the bank; deposits and withdrawals are recorded as actions.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;

import stub.Game;

public final class Bank
{
    public enum WithdrawMode
    {
        ITEM
    }

    private Bank()
    {
    }

    public static boolean isOpen()
    {
        return Game.bankOpen;
    }

    /**
     * The mode argument is ignored here, while the real API uses it to choose how the item is
     * withdrawn.
     */
    public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
    {
        // Only records the withdrawal. The bank and the inventory stay unchanged, and nothing is
        // recorded when no bank item matches.
        Game.bank.stream().filter(filter).findFirst()
                .ifPresent(item -> Game.act("withdraw " + item.getName() + " " + amount));
    }

    public static void depositAll(Predicate<Item> filter)
    {
        Game.inventory.stream().filter(filter).map(Item::getName).distinct()
                .forEach(name -> Game.act("deposit " + name));
    }
}
