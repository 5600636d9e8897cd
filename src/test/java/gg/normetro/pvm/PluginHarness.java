package gg.normetro.pvm;

import com.google.inject.Injector;

import java.lang.reflect.Field;
import java.util.Objects;

import app.shaman.loot.LootHandler;
import app.shaman.loot.ShamanArea;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.ExampleHost;

import stub.Game;

// Starts SquireShamansPlugin as the example host does, over a world with the player in or out of the room
public final class PluginHarness
{
    public static final WorldPoint ROOM = ShamanArea.WEST.getDestination();
    public static final WorldPoint OUTSIDE = new WorldPoint(ROOM.getX(), ROOM.getY() - 20, ROOM.getPlane());
    public static final Item WEAPON = new Item(861, "Magic shortbow", 1, "Wield");

    // A name the loot list holds and one the alch list holds, as LootHandler decoded them
    public static final String LOOT = LootHandler.lootItems.stream().filter(Objects::nonNull).findFirst().orElseThrow();
    public static final String ALCHABLE = LootHandler.alchItems.stream().filter(Objects::nonNull).findFirst().orElseThrow();

    public final Injector injector;
    public final SquireShamansPlugin plugin;

    private PluginHarness(Injector injector)
    {
        this.injector = injector;
        this.plugin = injector.getInstance(SquireShamansPlugin.class);
    }

    public static PluginHarness start(boolean inRoom) throws Exception
    {
        Game.reset();
        Game.local = new Player("Squire", inRoom ? ROOM : OUTSIDE);
        Game.equipment.put(EquipmentInventorySlot.WEAPON, WEAPON);
        Game.health = Game.maxHealth = 99;
        Game.levels.put(Skill.PRAYER, 70);
        Game.prayerPoints = 70;
        Game.runEnergy = 100;
        Game.specEnabled = true;
        return new PluginHarness(ExampleHost.start(SquireShamansPlugin.class));
    }

    public void tick()
    {
        Game.actions.clear();
        post(new GameTick());
    }

    public void post(Object event)
    {
        injector.getInstance(EventBus.class).post(event);
    }

    public void set(String key, Object value)
    {
        injector.getInstance(ConfigManager.class).setConfiguration("squireshamans", key, value);
    }

    // A string the class keeps hidden, as it decoded it at run time
    public static String hidden(Class<?> type, String field, int index) throws Exception
    {
        Field table = type.getDeclaredField(field);
        table.setAccessible(true);
        return ((String[]) table.get(null))[index];
    }
}
