package gg.normetro.pvm;

import app.shaman.loot.Food;
import app.shaman.loot.PoisonCure;
import app.shaman.loot.RangePotion;
import app.shaman.loot.ShamanArea;
import app.shaman.loot.TeleportItem;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Range;

@ConfigGroup("squireshamans")
public interface SquireShamanConfig extends Config
{
    @ConfigItem(position = 0, keyName = "room", name = "Room", description = "The shamans' room to fight in")
    default ShamanArea room()
    {
        return ShamanArea.WEST;
    }

    @ConfigItem(position = 1, keyName = "weapon", name = "Weapon id", description = "Item id of a weapon to wield besides the one wielded at start (-1 for none)")
    default int weapon()
    {
        return -1;
    }

    @ConfigItem(position = 2, keyName = "food", name = "Food", description = "The food to bank for")
    default Food food()
    {
        return Food.SHARK;
    }

    @Range(min = 0, max = 28)
    @ConfigItem(position = 3, keyName = "foodAmount", name = "Food amount", description = "How much food to bank for")
    default int foodAmount()
    {
        return 10;
    }

    @Range(min = 1, max = 99)
    @ConfigItem(position = 4, keyName = "eatAt", name = "Eat at", description = "Eat at or under these hit points")
    default int eatAt()
    {
        return 50;
    }

    @ConfigItem(position = 5, keyName = "cure", name = "Poison cure", description = "The potion that cures poison")
    default PoisonCure cure()
    {
        return PoisonCure.SUPERANTIPOISON;
    }

    @Range(min = 0, max = 28)
    @ConfigItem(position = 6, keyName = "amountOfRemedies", name = "Poison cures", description = "How many poison cures to bank for")
    default int amountOfRemedies()
    {
        return 1;
    }

    @ConfigItem(position = 7, keyName = "rangePotion", name = "Ranging potion", description = "The potion that boosts ranged")
    default RangePotion rangePotion()
    {
        return RangePotion.RANGING_POTION;
    }

    @Range(min = 0, max = 28)
    @ConfigItem(position = 8, keyName = "rangePotionAmount", name = "Ranging potions", description = "How many ranging potions to bank for")
    default int rangePotionAmount()
    {
        return 1;
    }

    @Range(min = 0, max = 28)
    @ConfigItem(position = 9, keyName = "prayerPotionAmount", name = "Prayer potions", description = "How many prayer potions to bank for")
    default int prayerPotionAmount()
    {
        return 4;
    }

    @ConfigItem(position = 10, keyName = "teleportItem", name = "Teleport item", description = "The item used to leave the shamans")
    default TeleportItem teleportItem()
    {
        return TeleportItem.XERICS_TALISMAN;
    }

    @ConfigItem(position = 11, keyName = "stamina", name = "Stamina potion", description = "Bank for a stamina potion")
    default boolean stamina()
    {
        return true;
    }

    @ConfigItem(position = 12, keyName = "boneCrusher", name = "Bonecrusher", description = "Bank for a bonecrusher")
    default boolean boneCrusher()
    {
        return false;
    }

    @ConfigItem(position = 13, keyName = "prayFlick", name = "Flick prayers", description = "Flick the quick prayers in the room")
    default boolean prayFlick()
    {
        return true;
    }

    @ConfigItem(position = 14, keyName = "lootValue", name = "Loot value", description = "Loot worth more than this is always taken")
    default int lootValue()
    {
        return 1000;
    }

    @ConfigItem(position = 15, keyName = "alch", name = "High alchemy", description = "Loot and alch the alchables")
    default boolean alch()
    {
        return false;
    }

    @ConfigItem(position = 16, keyName = "runePouch", name = "Rune pouch", description = "Bank for a rune pouch instead of the alchemy runes")
    default boolean runePouch()
    {
        return false;
    }
}
