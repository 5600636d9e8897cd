package app.shaman.loot;

import static gg.normetro.pvm.PluginHarness.OUTSIDE;
import static gg.normetro.pvm.PluginHarness.ROOM;
import static gg.normetro.pvm.PluginHarness.WEAPON;
import static gg.normetro.pvm.PluginHarness.hidden;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import gg.normetro.pvm.PluginHarness;

import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.plugins.ExampleHost;

import org.junit.jupiter.api.Test;

import stub.Game;

class TravelTasksTest
{
    private static final String WALK_TO_BANK = "walk " + WalkToBank.BANK_POINT.getX() + "," + WalkToBank.BANK_POINT.getY() + ",0";

    @Test
    void teleportingOutClearsFinishedOnLoading() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        rig.plugin.setFinished(true);
        rig.post(new GameStateChanged(GameState.LOADING));
        assertFalse(rig.plugin.getFinished());
    }

    @Test
    void thePlayerWalksToTheBankUntilTheBoothIsNear() throws Exception
    {
        PluginHarness rig = PluginHarness.start(false);
        rig.tick();
        assertEquals(List.of(WALK_TO_BANK), Game.actions);
        Game.local.setMoving(true);
        rig.tick();
        assertEquals(List.of(), Game.actions);
        Game.local.setMoving(false);
        Game.objects.add(new TileObject(BankingTask.BANK_OBJECT_ID, "Bank booth", new WorldPoint(OUTSIDE.getX() + 10, OUTSIDE.getY(), 0)));
        rig.tick();
        assertFalse(Game.actions.contains(WALK_TO_BANK));
    }

    @Test
    void bankingWieldsOpensThenWithdrawsTheSetup() throws Exception
    {
        PluginHarness rig = PluginHarness.start(false);
        Game.objects.add(new TileObject(BankingTask.BANK_OBJECT_ID, "Bank booth", new WorldPoint(OUTSIDE.getX() + 2, OUTSIDE.getY(), 0)));
        Game.equipment.clear();
        Game.inventory.add(WEAPON);
        rig.tick();
        assertEquals(List.of("interact Magic shortbow " + hidden(BankingTask.class, "actions", 1)), Game.actions);

        Game.inventory.clear();
        Game.equipment.put(EquipmentInventorySlot.WEAPON, WEAPON);
        rig.tick();
        assertEquals(List.of("interact Bank booth " + hidden(BankingTask.class, "actions", 2)), Game.actions);

        Game.bankOpen = true;
        for (int i = 0; i < 4; i++)
        {
            Game.inventory.add(new Item(385, "Shark", 1));
        }
        Game.inventory.add(new Item(526, "Bones", 1));
        Game.bank.addAll(List.of(new Item(385, "Shark", 100), new Item(2448, "Superantipoison(4)", 5),
                new Item(13393, "Xeric's talisman", 1), new Item(2444, "Ranging potion(4)", 5),
                new Item(2434, "Prayer potion(4)", 20), new Item(12625, "Stamina potion(4)", 5)));
        rig.tick();
        assertEquals(List.of("deposit Bones", "withdraw Shark 6", "withdraw Superantipoison(4) 1", "withdraw Xeric's talisman 1",
                "withdraw Ranging potion(4) 1", "withdraw Prayer potion(4) 4", "withdraw Stamina potion(4) 1"), Game.actions);
        // then it sleeps two ticks
        rig.tick();
        rig.tick();
        assertEquals(List.of(), Game.actions);
        rig.tick();
        assertEquals(7, Game.actions.size());
    }

    @Test
    void theWalkBackUsesStaminaHopsWhenTakenAndElseWalksToTheRoom() throws Exception
    {
        PluginHarness rig = PluginHarness.start(false);
        for (int id : new int[] {385, 385, 385, 385, 385, 385, 385, 385, 385, 385, 2448, 13393, 2444, 2434, 2434, 2434, 2434})
        {
            Game.inventory.add(new Item(id, "Supply", 1));
        }
        Item stamina = new Item(12625, hidden(WalkToShamansTask.class, "strings", 1) + "(4)", 1);
        Game.inventory.add(stamina);
        Game.runEnergy = 20;
        rig.tick();
        assertEquals(List.of("interact " + stamina.getName() + " " + hidden(WalkToShamansTask.class, "strings", 0)), Game.actions);

        Game.runEnergy = 100;
        rig.tick();
        WorldPoint destination = ShamanArea.WEST.getDestination();
        assertEquals(List.of("walk " + destination.getX() + "," + destination.getY() + ",0"), Game.actions);

        Game.players.add(new Player("Other", ROOM));
        Game.currentWorld = 330;
        Game.worlds.addAll(List.of(new World(301, true, true), new World(331, false, true), new World(340, true, true)));
        rig.tick();
        assertEquals(List.of("hop 340"), Game.actions);
        Game.currentWorld = 350;
        rig.tick();
        assertEquals(List.of("hop 301"), Game.actions);
    }

    @Test
    void theFlaggedPluginStopsOnceOutOfTheRoomAndNotAfterARestart() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        rig.plugin.setInRoom(true);
        rig.tick();
        rig.tick();
        assertEquals(List.of("widget MINIMAP_QUICK_PRAYER_ORB"), Game.actions);

        Game.local.setWorldLocation(OUTSIDE);
        Game.objects.add(new TileObject(BankingTask.BANK_OBJECT_ID, "Bank booth", new WorldPoint(OUTSIDE.getX() + 2, OUTSIDE.getY(), 0)));
        rig.tick();
        rig.tick();
        assertEquals(List.of(), Game.actions);

        ExampleHost.stop(rig.plugin);
        ExampleHost.startAgain(rig.plugin);
        rig.tick();
        rig.tick();
        assertFalse(Game.actions.isEmpty());
    }
}
