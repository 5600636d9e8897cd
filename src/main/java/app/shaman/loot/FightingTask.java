package app.shaman.loot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Fighting")
public class FightingTask extends Task {
    private static String[] strings;
    private static final Logger log;
    private final SquireShamanHelper helper;
    private final SquireShamansPlugin plugin;
    private final SquireShamanConfig config;

    static {
        loadStrings();
        log = LoggerFactory.getLogger(FightingTask.class);
    }

    @Override
    public boolean run() {
        NPC npc = this.helper.findNearestShaman();
        Player local = Players.getLocal();
        if (npc == null) return false;
        if (!this.config.room().getArea().contains(local)) return false;
        if (local.isMoving()) return false;
        Item item = Inventory.getFirst(candidate -> candidate.getId() == this.config.weapon()
                || candidate.getId() == this.plugin.getWeaponId());
        if (item != null) {
            item.interact(strings[0], strings[1], strings[2]);
            return true;
        }
        if (local.getInteracting() != null) return false;
        WorldPoint location = local.getWorldLocation();
        if (!this.helper.isOffTiles(location)) return false;
        // wait while the shaman plays this animation
        if (npc.getAnimation() == 7152) return false;
        if (this.helper.findNearestTile(location, npc).distanceTo(location) > 1) {
            npc.interact(strings[3]);
            return true;
        }
        return false;
    }

    @Inject
    public FightingTask(SquireShamansPlugin squireShamansPlugin, SquireShamanHelper squireShamanHelper, SquireShamanConfig squireShamanConfig) {
        this.plugin = squireShamansPlugin;
        this.helper = squireShamanHelper;
        this.config = squireShamanConfig;
    }

    private static void loadStrings() {
        FightingTask.strings = new String[4];
        FightingTask.strings[0] = FightingTask.xorDecode("", "");
        FightingTask.strings[1] = FightingTask.xorDecode("", "");
        FightingTask.strings[2] = FightingTask.xorDecode("", "");
        FightingTask.strings[3] = FightingTask.xorDecode("", "");
    }

    // Base64-decodes the text, then XORs it with the repeated key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(stringBuilder);
    }
}
