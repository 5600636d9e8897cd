// Stand-in for the game client that loads a plug-in (the example host): builds the injector as the client
// does, starts the plug-in, then fills a small world and posts game ticks, printing what the plug-in did.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.pvm.SquireShamansPlugin;
import gg.normetro.pvm.overlay.ShamanInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import app.shaman.loot.ShamanArea;
import stub.Game;

public final class ExampleHost
{
    private ExampleHost()
    {
    }

    // Creates the plug-in in its own injector, with itself installed as a module, and starts it
    public static Injector start(Class<? extends Plugin> type) throws Exception
    {
        Injector client = Guice.createInjector();
        Plugin plugin = type.getDeclaredConstructor().newInstance();
        Injector injector = client.createChildInjector(binder ->
        {
            binder.bind((Class<Plugin>) type).toInstance(plugin);
            binder.install(plugin);
        });
        // Registered before startUp. RuneLite's plugin manager registers the plug-in after startUp
        // returns.
        injector.getInstance(EventBus.class).register(plugin);
        plugin.startUp();
        return injector;
    }

    public static void stop(Plugin plugin) throws Exception
    {
        // Only shutDown runs, so the plug-in stays on the event bus. RuneLite unregisters it
        // first.
        plugin.shutDown();
    }

    // The user turns a stopped plug-in on again
    public static void startAgain(Plugin plugin) throws Exception
    {
        // Nothing is registered again here; the registration from start is still in place.
        plugin.startUp();
    }

    public static void main(String[] args) throws Exception
    {
        WorldPoint room = ShamanArea.WEST.getDestination();
        Game.local = new Player("Squire", new WorldPoint(room.getX(), room.getY() - 20, room.getPlane()));
        Game.equipment.put(EquipmentInventorySlot.WEAPON, new Item(861, "Magic shortbow", 1, "Wield"));
        Game.inventory.add(new Item(385, "Shark", 1, "Eat"));
        Game.inventory.add(new Item(2434, "Prayer potion(4)", 1, "Drink"));
        Game.maxHealth = 99;
        Game.health = 99;
        Game.levels.put(Skill.PRAYER, 70);
        Game.prayerPoints = 70;
        Game.runEnergy = 100;
        Game.specEnergy = 100;

        Injector injector = start(SquireShamansPlugin.class);
        SquirePlugin plugin = injector.getInstance(SquireShamansPlugin.class);
        EventBus eventBus = injector.getInstance(EventBus.class);
        for (int tick = 1; tick <= 4; tick++)
        {
            if (tick == 3)
            {
                System.out.println("-- the player enters the room; a shaman there attacks and hits");
                Game.local.setWorldLocation(room);
                NPC shaman = new NPC("Shaman", new WorldPoint(room.getX() + 3, room.getY() + 3, room.getPlane()), 3);
                shaman.setInteracting(Game.local);
                Game.npcs.add(shaman);
                Game.health = 40;
            }
            eventBus.post(new GameTick());
            System.out.println("tick " + tick + ": current task " + plugin.getManager().getCurrentTask() + ", actions " + Game.actions);
            Game.actions.clear();
        }

        ShamanInfoBox infoBox = injector.getInstance(ShamanInfoBox.class);
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        System.out.println("info box, drawn " + infoBox.render(graphics) + ":");
        graphics.dispose();
        for (LayoutableRenderableEntity line : infoBox.getRendered())
        {
            System.out.println(line instanceof TitleComponent ? "  " + ((TitleComponent) line).getText()
                    : "  " + ((LineComponent) line).getLeft() + " | " + ((LineComponent) line).getRight());
        }
        stop(plugin);
    }
}
