package app.shaman.loot;

import static gg.normetro.pvm.PluginHarness.ROOM;
import static gg.normetro.pvm.PluginHarness.hidden;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pvm.PluginHarness;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.magic.SpellBook;

import org.junit.jupiter.api.Test;

import stub.Game;

class CombatTasksTest
{
    private static final String WIDGET_ORB = "widget MINIMAP_QUICK_PRAYER_ORB";

    @Test
    void fightingRewieldsThenAttacksTheShamanTargetingThePlayer() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        rig.set("weapon", 4151);
        NPC shaman = new NPC(hidden(SquireShamanHelper.class, "strings", 1), at(3, 0), 3);
        shaman.setInteracting(Game.local);
        Game.npcs.add(shaman);
        Game.inventory.add(new Item(4151, "Abyssal whip", 1));
        rig.tick();
        String wield = hidden(FightingTask.class, "strings", 0) + "|" + hidden(FightingTask.class, "strings", 1)
                + "|" + hidden(FightingTask.class, "strings", 2);
        assertEquals(List.of(WIDGET_ORB, "interact Abyssal whip " + wield), Game.actions);

        Game.inventory.clear();
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact " + shaman.getName() + " " + hidden(FightingTask.class, "strings", 3)), Game.actions);

        // not while moving, while the shaman plays its wait animation, or next to it
        Game.local.setMoving(true);
        rig.tick();
        Game.local.setMoving(false);
        shaman.setAnimation(7152);
        rig.tick();
        shaman.setAnimation(-1);
        shaman.setWorldLocation(at(1, 0));
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
    }

    @Test
    void prayersAreFlickedInTheRoomAndTurnedOffOutside() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
        Game.quickPrayer = true;
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, WIDGET_ORB), Game.actions);
        rig.set("prayFlick", false);
        rig.tick();
        assertEquals(List.of(), Game.actions);

        Game.local.setWorldLocation(PluginHarness.OUTSIDE);
        rig.tick();
        assertTrue(Game.actions.contains("quick prayer false"));
    }

    @Test
    void eatingFollowsTheEatAtSetting() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        Game.inventory.add(new Item(385, "Shark", 1, hidden(EatingTask.class, "strings", 1)));
        Game.health = 60;
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
        rig.set("eatAt", 60);
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact Shark " + hidden(EatingTask.class, "strings", 0)), Game.actions);
    }

    @Test
    void nothingCuresWhenNotPoisoned() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        Game.inventory.add(new Item(2448, "Superantipoison(4)", 1, "Drink"));
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
    }

    @Test
    void specialAttackIsToggledAtEnoughEnergyAndMissingHealth() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        Game.specEnabled = false;
        Game.specEnergy = 50;
        Game.health = 88;
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "toggle spec"), Game.actions);
        Game.specEnabled = true;
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
    }

    @Test
    void potionsAreDrunkInTheRoomUnderTheirThresholds() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        Game.inventory.add(new Item(2444, "Ranging potion(4)", 1));
        Game.levels.put(Skill.RANGED, 90);
        Game.boostedLevels.put(Skill.RANGED, 97);
        Game.prayerPoints = 16;
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);

        Game.boostedLevels.put(Skill.RANGED, 96);
        Game.prayerPoints = 15;
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact Ranging potion(4) " + hidden(DrinkPrayerPotionTask.class, "strings", 0),
                "interact Ranging potion(4) " + hidden(DrinkRangePotionTask.class, "strings", 0)), Game.actions);

        Game.local.setWorldLocation(PluginHarness.OUTSIDE);
        Game.runEnergy = 100;
        rig.tick();
        assertFalse(Game.actions.stream().anyMatch(action -> action.startsWith("interact Ranging")));
    }

    @Test
    void prayerIsRestoredWithQuickPrayersOffFirst() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        Game.objects.add(new TileObject(29241, "Pool", at(2, 2)));
        Game.boostedLevels.put(Skill.PRAYER, 50);
        Game.quickPrayer = true;
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, WIDGET_ORB, "quick prayer false"), Game.actions);
        Game.quickPrayer = false;
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact Pool " + hidden(RestorePrayerTask.class, "actions", 1) + "|"
                + hidden(RestorePrayerTask.class, "actions", 2)), Game.actions);
    }

    @Test
    void theWarhammerIsPickedUpInTheRoom() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        Game.groundItems.add(new TileItem(20785, "Dragon warhammer", 1, false, at(1, 1)));
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "interact Dragon warhammer " + hidden(GrabDwhTask.class, "strings", 3)), Game.actions);
        assertEquals("Grabbing DWH", rig.plugin.getManager().getCurrentTask());
    }

    @Test
    void alchablesAreAlchedWhenAlchingIsOn() throws Exception
    {
        PluginHarness rig = PluginHarness.start(true);
        Game.castable.add(SpellBook.Standard.HIGH_LEVEL_ALCHEMY);
        Game.inventory.add(new Item(1, PluginHarness.ALCHABLE, 1));
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
        rig.set("alch", true);
        rig.tick();
        assertEquals(List.of(WIDGET_ORB, "cast HIGH_LEVEL_ALCHEMY", "interact " + PluginHarness.ALCHABLE + " 0,58,0," + WidgetInfo.INVENTORY.getId()), Game.actions);
        Game.castable.clear();
        rig.tick();
        assertEquals(List.of(WIDGET_ORB), Game.actions);
    }

    private static WorldPoint at(int dx, int dy)
    {
        return new WorldPoint(ROOM.getX() + dx, ROOM.getY() + dy, ROOM.getPlane());
    }
}
