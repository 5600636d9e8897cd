// Stand-in for the RuneLite client API (with the Unethicalite additions): an item in the inventory,
// equipment or bank.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import lombok.Getter;

import stub.Game;

@Getter
public class Item
{
    private final int id;
    private final String name;
    private final int quantity;
    private final List<String> actions;

    public Item(int id, String name, int quantity, String... actions)
    {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.actions = Arrays.asList(actions);
    }

    public int getSlot()
    {
        return Game.inventory.indexOf(this);
    }

    public boolean hasAction(String... names)
    {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public boolean hasAction(Predicate<String> filter)
    {
        return actions.stream().anyMatch(filter);
    }

    public void interact(String... names)
    {
        Game.act("interact " + name + " " + String.join("|", names));
    }

    public void interact(int identifier, int opcode, int param0, int param1)
    {
        Game.act("interact " + name + " " + identifier + "," + opcode + "," + param0 + "," + param1);
    }
}
