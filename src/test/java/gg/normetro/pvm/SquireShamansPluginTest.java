package gg.normetro.pvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pvm.overlay.ShamanInfoBox;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.plugins.ExampleHost;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.components.LineComponent;

import org.junit.jupiter.api.Test;

import app.shaman.loot.EatingTask;
import app.shaman.loot.FightingTask;
import app.shaman.loot.GrabDwhTask;
import app.shaman.loot.LootTask;
import app.shaman.loot.SquireShamanHelper;
import stub.Game;

/**
 * Drives the plug-in through PluginHarness against the stub world in Game. The asserts expect
 * Game.actions to hold only the interactions of the latest tick.
 */
class SquireShamansPluginTest
{
    /**
     * Every tick the plug-in runs records this orb click first. An empty action list after a tick
     * shows the plug-in has stopped acting.
     */
    private static final String WIDGET_ORB = "widget MINIMAP_QUICK_PRAYER_ORB";

    @Test
    void startAddsTheInfoBoxOnceAndStopClearsTheKills() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        List<?> overlays = rig.injector.getInstance(OverlayManager.class).getOverlays();
        // Exactly one entry: starting the plug-in must add the info box once.
        assertEquals(List.of(rig.injector.getInstance(ShamanInfoBox.class)), overlays);
        assertNotNull(rig.plugin.getStarted());
        assertEquals(PluginHarness.WEAPON.getId(), rig.plugin.getWeaponId());

        rig.post(new NpcDespawned(shaman(PluginHarness.ROOM)));
        assertEquals(1, rig.plugin.getKillCount());
        ExampleHost.stop(rig.plugin);
        // overlays is the manager's own list, so it shows the removal without a fresh lookup.
        assertTrue(overlays.isEmpty());
        assertEquals(0, rig.plugin.getKillCount());
        assertEquals(-1, rig.plugin.getWeaponId());
    }

    @Test
    void killsCountOnlyInsideTheRoomWithThePlayerThere() throws Exception
    {
        PluginHarness rig = PluginHarness.start(false);
        // The player is not in the room yet, so this kill must not count.
        rig.post(new NpcDespawned(shaman(PluginHarness.ROOM)));
        Game.local.setWorldLocation(PluginHarness.ROOM);
        // With the player now in the room, neither a shaman outside nor another NPC inside may
        // count.
        rig.post(new NpcDespawned(shaman(PluginHarness.OUTSIDE)));
        rig.post(new NpcDespawned(new NPC("Guard", PluginHarness.ROOM, 1)));
        assertEquals(0, rig.plugin.getKillCount());
        rig.post(new NpcDespawned(shaman(PluginHarness.ROOM)));
        assertEquals(1, rig.plugin.getKillCount());
    }

    @Test
    void theDeathMessageStopsThePlugin() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
        String death = PluginHarness.hidden(SquireShamansPlugin.class, "strings", 1);
        // The death text is wrapped in other characters, so the plug-in must find it anywhere in
        // the message.
        rig.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "x" + death + "x"));
        rig.tick();
        // No orb click, so the plug-in no longer acts on ticks.
        assertEquals(List.of(), Game.actions);

        // started again by the user, it keeps running past the next despawn
        ExampleHost.stop(rig.plugin);
        ExampleHost.startAgain(rig.plugin);
        rig.post(new NpcDespawned(new NPC("Guard", PluginHarness.OUTSIDE, 1)));
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
    }

    @Test
    void theLoopRunsByPriorityAndABlockingTaskEndsTheTick() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        rig.set("alch", true);
        Game.health = 40;
        Item food = new Item(385, "Shark", 1, PluginHarness.hidden(EatingTask.class, "strings", 1));
        Game.inventory.add(food);
        Game.groundItems.add(new TileItem(13576, "Dragon warhammer", 1, false, PluginHarness.ROOM));
        Game.groundItems.add(new TileItem(1, PluginHarness.LOOT, 1, true, PluginHarness.ROOM));
        Game.prices.put(1, 5000);
        // Health 40 with food makes eating run, and it lets the tick go on. The warhammer grab
        // follows, and its interaction ends the tick, so the loot priced at 5000 waits.
        rig.tick();
        assertEquals(List.of(WIDGET_ORB,
                "interact Shark " + PluginHarness.hidden(EatingTask.class, "strings", 0),
                "interact Dragon warhammer " + PluginHarness.hidden(GrabDwhTask.class, "strings", 3)), Game.actions);
        assertEquals("Grabbing DWH", rig.plugin.getManager().getCurrentTask());

        // Index 0 is the warhammer, added first. With it gone and health full, only looting is
        // left to act.
        Game.groundItems.remove(0);
        Game.health = 99;
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact " + PluginHarness.LOOT + " " + PluginHarness.hidden(LootTask.class, "decodedStrings", 1)), Game.actions);
        assertEquals("Looting", rig.plugin.getManager().getCurrentTask());
    }

    @Test
    void aThrowingTaskDoesNotEndTheTick() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        // with too little energy for the first weapon rule, the special attack task fails on the second
        Game.specEnabled = false;
        String name = PluginHarness.hidden(SquireShamanHelper.class, "strings", 1);
        NPC shaman = new NPC(name, new WorldPoint(PluginHarness.ROOM.getX() + 3, PluginHarness.ROOM.getY(), 0), 3);
        shaman.setInteracting(Game.local);
        Game.npcs.add(shaman);
        // The special attack task throws, yet the fighting task after it still acts in the same
        // tick.
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact " + name + " " + PluginHarness.hidden(FightingTask.class, "strings", 3)), Game.actions);
        assertEquals("Fighting", rig.plugin.getManager().getCurrentTask());
    }

    @Test
    void theInfoBoxShowsTheRunAndNothingWhenPaintIsDisabled() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        rig.post(new NpcDespawned(shaman(PluginHarness.ROOM)));
        rig.tick();
        ShamanInfoBox infoBox = rig.injector.getInstance(ShamanInfoBox.class);
        assertNotNull(infoBox.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics()));
        // skip(1) drops the title line. The rest are LineComponents, checked here by the index of
        // their right text.
        List<String> right = infoBox.getRendered().stream().skip(1).map(line -> ((LineComponent) line).getRight()).toList();
        // The run time as hh:mm:ss, for example 00:00:01 one second after start.
        assertTrue(right.get(1).matches("\\d\\d:\\d\\d:\\d\\d"), right.get(1));
        assertEquals(List.of("Pray Flicking", "false", "1"), right.subList(2, 5));
        assertTrue(Long.parseLong(right.get(5)) > 0);

        rig.plugin.setPaintDisabled(true);
        // With paint disabled, render gives null and nothing is drawn.
        assertNull(infoBox.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics()));
    }

    private static NPC shaman(WorldPoint location) throws Exception
    {
        return new NPC(PluginHarness.hidden(SquireShamansPlugin.class, "strings", 0), location, 3);
    }
}
