package app.shaman.loot;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Grabbing DWH", priority = 100, blocking = true)
public class GrabDwhTask extends Task {
    private static String[] strings;
    private final SquireShamanConfig config;

    static {
        GrabDwhTask.loadStrings();
    }

    @Inject
    public GrabDwhTask(SquireShamanConfig squireShamanConfig) {
        this.config = squireShamanConfig;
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

    private static void loadStrings() {
        GrabDwhTask.strings = new String[7];
        GrabDwhTask.strings[0] = GrabDwhTask.cipherDecode("", "");
        GrabDwhTask.strings[1] = GrabDwhTask.cipherDecode("", "");
        GrabDwhTask.strings[2] = GrabDwhTask.xorDecode("", "");
        GrabDwhTask.strings[3] = GrabDwhTask.cipherDecode("", "");
        GrabDwhTask.strings[4] = GrabDwhTask.cipherDecode("", "");
        GrabDwhTask.strings[5] = GrabDwhTask.xorDecode("", "");
        GrabDwhTask.strings[6] = GrabDwhTask.cipherDecode("", "");
    }

    @Override
    public boolean run() {
        ShamanArea shamanArea = this.config.room();
        Player local = Players.getLocal();
        if (!shamanArea.getArea().contains(local)) return false;
        // item ids of the warhammer to pick up
        TileItem nearest = TileItems.getNearest(13576, 20785);
        if (nearest == null) {
            return false;
        }
        if (Inventory.isFull()) {
            Item item = Inventory.getFirst(candidate -> candidate.hasAction(option -> strings[6].equals(option)));
            if (item != null) {
                item.interact(strings[0]);
            } else {
                Item secondItem = Inventory.getFirst(candidate -> candidate.hasAction(option -> strings[5].equals(option)));
                if (secondItem != null) {
                    secondItem.interact(strings[1]);
                } else {
                    Item thirdItem = Inventory.getFirst(candidate -> candidate.hasAction(strings[4]));
                    if (thirdItem == null) return false;
                    thirdItem.interact(strings[2]);
                }
            }
        }
        nearest.interact(strings[3]);
        return true;
    }

    private static String cipherDecode(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
