package app.shaman.loot;

import static gg.normetro.pvm.PluginHarness.LOOT;
import static gg.normetro.pvm.PluginHarness.ROOM;
import static gg.normetro.pvm.PluginHarness.hidden;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pvm.PluginHarness;

import java.util.List;
import java.util.Map;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stub.Game;

// Alching is on here, so that the alch list skips none of the loot
class LootTest
{
    private static final String WIDGET_ORB = "widget MINIMAP_QUICK_PRAYER_ORB";

    private PluginHarness rig;
    private LootHandler handler;

    @BeforeEach
    void start() throws Exception
    {
        rig = PluginHarness.start(true);
        rig.set("alch", true);
        handler = rig.injector.getInstance(LootHandler.class);
    }

    @Test
    void theMostValuableItemInTheRoomIsTaken() throws Exception
    {
        // value is price times quantity; loot outside the room doesn't count
        TileItem stack = loot(1, 3, false, 2, 2);
        TileItem single = loot(2, 1, false, 1, 1);
        loot(3, 9, true, -20, 0);
        Game.prices.putAll(Map.of(1, 1000, 2, 2000, 3, 9000));
        assertSame(stack, handler.findBestTileItem().orElseThrow());

        // nor loot under a shaman
        Game.npcs.add(new NPC(hidden(LootHandler.class, "stringTable", 1), new WorldPoint(ROOM.getX() + 2, ROOM.getY() + 2, 0), 3));
        assertSame(single, handler.findBestTileItem().orElseThrow());
        Game.npcs.clear();

        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact " + LOOT + " " + hidden(LootTask.class, "decodedStrings", 1)), Game.actions);
        assertTrue(handler.isEnabled());
    }

    @Test
    void cheapLootIsTakenByTheStackableRule() throws Exception
    {
        loot(1, 1, true, 0, 0);
        Game.prices.put(1, 10);
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact " + LOOT + " " + hidden(LootTask.class, "decodedStrings", 1)), Game.actions);

        Game.groundItems.clear();
        loot(2, 1, false, 0, 0);
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact " + LOOT + " " + hidden(LootTask.class, "decodedStrings", 2)), Game.actions);

        // a full inventory makes room first
        for (int slot = 0; slot < 28; slot++)
        {
            Game.inventory.add(new Item(385, "Shark", 1, hidden(LootTask.class, "decodedStrings", 3)));
        }
        Game.prices.put(2, 5000);
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact Shark " + hidden(LootTask.class, "decodedStrings", 0)), Game.actions);

        // and with nothing to make room with, it leaves the loot
        Game.inventory.replaceAll(item -> new Item(526, "Bones", 1));
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
        assertFalse(handler.isEnabled());
    }

    @Test
    void nothingIsLootedWhenTheRoomHasNone() throws Exception
    {
        Game.groundItems.add(new TileItem(1, "Bones", 1, false, ROOM));
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
        assertFalse(handler.isEnabled());
    }

    private static TileItem loot(int id, int quantity, boolean stackable, int dx, int dy)
    {
        TileItem item = new TileItem(id, LOOT, quantity, stackable, new WorldPoint(ROOM.getX() + dx, ROOM.getY() + dy, 0));
        Game.groundItems.add(item);
        return item;
    }
}
