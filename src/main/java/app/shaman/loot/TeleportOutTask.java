package app.shaman.loot;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

@Slf4j
@TaskDesc(
        name = "Teleporting out",
        priority = 8,
        register = true
)
public class TeleportOutTask extends Task {
    private final static WorldPoint WALK_TARGET = new WorldPoint(1292, 10090, 0 );
    // Encoded text used by this task, decoded once at class load
    private final static String[] STRINGS = new String[7];
    private final SquireShamanHelper helper;
    private final SquireShamansPlugin plugin;
    private final SquireShamanConfig config;

    static {
        STRINGS[0] = cipherDecode("", "");
        STRINGS[1] = desDecode("", "");
        STRINGS[2] = xorDecode("", "");
        STRINGS[3] = xorDecode("", "");
        STRINGS[4] = cipherDecode("", "");
        STRINGS[5] = cipherDecode("", "");
        STRINGS[6] = desDecode("", "");
    }

    @Inject
    public TeleportOutTask(SquireShamansPlugin plugin, SquireShamanConfig config, SquireShamanHelper helper) {
        this.plugin = plugin;
        this.config = config;
        this.helper = helper;
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged e) {
        if (e.getGameState() == GameState.LOADING) {
            plugin.setFinished(false);
        }
    }

    @Subscribe
    public void onChatMessage(final ChatMessage e) {
        if (e.getType() != ChatMessageType.GAMEMESSAGE) {
            return;
        }

        if (e.getMessage().contains(STRINGS[1])) {
            plugin.setInRoom(true);
        }

        if (e.getMessage().contains(STRINGS[2])) {
            Log.info(STRINGS[3]);
            plugin.forceStop();
        }
    }

    public boolean run() {
        if (NPCs.getNearest(STRINGS[0]) == null) {
            plugin.setFinished(false);
            return false;
        }

        Item pouch = Inventory.getFirst(p -> (p.getName().toLowerCase().contains(STRINGS[5]) && p.hasAction(STRINGS[6])));
        Item penguin = Inventory.getFirst(p -> p.hasAction(a -> STRINGS[4].equals(a)));
        if (penguin != null && pouch != null && plugin.getInRoom() == false && Prayers.getPoints() > 0) {
            return false;
        }


        Item teleportItem = Inventory.getFirst(config.teleportItem().getItemPredicate());
        if (teleportItem == null) {
            return false;
        }
        plugin.setFinished(true);

        if (helper.isPlayerInRoom() && config.teleportItem().canWalkOut()){
            Movement.walkTo(WALK_TARGET);
            return true;
        }
        config.teleportItem().teleportAction().accept(teleportItem);
        return true;
    }

    // Base64 text XOR-ed with a repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    // Base64 text encrypted with DES, key taken from the digest of the passphrase
    private static String desDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 text encrypted with a block cipher, key taken from the digest of the passphrase
    private static String cipherDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
