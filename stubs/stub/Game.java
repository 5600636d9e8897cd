// Stand-in for the game client's state (RuneLite client API, Unethicalite API): one mutable world that the
// example host and the tests fill in, and the record of every action the plug-in takes, one line each.
package stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.unethicalite.api.magic.SpellBook;

public final class Game
{
    public static Player local;
    public static final List<Player> players = new ArrayList<>();
    public static final List<NPC> npcs = new ArrayList<>();
    public static final List<TileItem> groundItems = new ArrayList<>();
    public static final List<TileObject> objects = new ArrayList<>();
    public static final List<Item> inventory = new ArrayList<>();
    public static final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public static final List<Item> bank = new ArrayList<>();
    public static boolean bankOpen;
    public static final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public static final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public static int prayerPoints;
    public static boolean quickPrayer;
    public static final Set<Prayer> prayers = new HashSet<>();
    public static int specEnergy;
    public static boolean specEnabled;
    public static int health;
    public static int maxHealth;
    public static boolean poisoned;
    public static int runEnergy;
    public static boolean staminaBoosted;
    public static int currentWorld;
    public static final List<World> worlds = new ArrayList<>();
    public static final Map<Integer, Integer> prices = new HashMap<>();
    public static final Set<SpellBook.Standard> castable = new HashSet<>();
    public static final List<String> actions = new ArrayList<>();

    private Game()
    {
    }

    /**
     * Only appends the line and changes no field of the world, so a test sees what the plug-in did
     * through actions alone.
     */
    public static void act(String line)
    {
        actions.add(line);
    }

    // The entity that the filter accepts nearest to the local player, or null
    public static <T extends Locatable> T nearest(List<T> entities, Predicate<? super T> filter)
    {
        // Throws when local is null and any entity passes the filter. Among equally near entities,
        // the one earlier in the list wins.
        return entities.stream().filter(filter)
                .min(Comparator.comparingInt((T entity) -> entity.getWorldLocation().distanceTo(local.getWorldLocation())))
                .orElse(null);
    }

    public static void reset()
    {
        local = null;
        for (List<?> list : List.of(players, npcs, groundItems, objects, inventory, bank, worlds, actions))
        {
            list.clear();
        }
        equipment.clear();
        levels.clear();
        boostedLevels.clear();
        prayers.clear();
        prices.clear();
        castable.clear();
        bankOpen = quickPrayer = specEnabled = poisoned = staminaBoosted = false;
        prayerPoints = specEnergy = health = maxHealth = runEnergy = currentWorld = 0;
    }
}
