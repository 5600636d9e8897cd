/*
 * Turns on the special attack bar when the player is inside the configured room area and the bar
 * is not already on. run() reads the weapon slot, lowercases the weapon name and checks it against
 * two stored fragments, each with its own energy threshold. The first rule that matches toggles
 * the special attack and returns true; every other path returns false. The static block fills ints
 * before strings, and strings[0] comes from decodeString while strings[1] comes from
 * decryptString, which reads ints[5] as its cipher mode.
 */
package app.shaman.loot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(name = "Enabling special attack", priority = 10)
public class EnableSpecialAttackTask extends Task {

    @Override
    public boolean run() {
        Player player = Players.getLocal();

        // Room membership is taken from the config's area and tested against the local player.
        if (isZero(config.room().getArea().contains(player) ? 1 : 0)) return ints[0] != 0;
        // Returning when the bar is already on keeps toggleSpec from switching it back off.
        if (isNonZero(Combat.isSpecEnabled() ? 1 : 0)) return ints[0] != 0;

        Item item = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        // With no weapon equipped no rule can match, so the task returns false.
        if (isNull(item)) return ints[0] != 0;

        // Because the name is lowercased, the stored fragments match only against lowercase text.
        String weaponName = item.getName().toLowerCase();
        // ints[1] is 50 and ints[2] is 10, so with 60 energy and 11 hitpoints missing this rule
        // toggles, but with exactly 10 missing it falls through to the next rule.
        if (isNonZero(weaponName.contains(strings[ints[0]]) ? 1 : 0) && greaterOrEqual(Combat.getSpecEnergy(), ints[1]) && greaterThan(Combat.getMissingHealth(), ints[2])) {
            Combat.toggleSpec();
            return ints[3] != 0;
        }

        // This rule needs at least ints[4] energy, which is 55, and has no health condition.
        if (isNonZero(weaponName.contains(strings[ints[3]]) ? 1 : 0) && greaterOrEqual(Combat.getSpecEnergy(), ints[4])) {
            Combat.toggleSpec();
            return ints[3] != 0;
        }

        return ints[0] != 0;
    }

    @Inject
    public EnableSpecialAttackTask(SquireShamanHelper context, SquireShamanConfig config) {
        this.context = context;
        this.config = config;
    }

    private final SquireShamanHelper context;
    private final SquireShamanConfig config;

    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        ints = new int[6];
        // Both XOR operands give 0x2a, so ints[0] ends up as 0.
        ints[0] = (0x6c ^ 0x46) & ~(0x95 ^ 0xbf);
        // Addition binds tighter than XOR, so this is 191 ^ 141, which gives 50.
        ints[1] = 104 + 105 - 24 + 6 ^ 88 + 47 - -2 + 4;
        // 0x42 ^ 0x48 gives 10.
        ints[2] = 0xc6 ^ 0x84 ^ (0xd7 ^ 0x9f);
        ints[3] = " ".length();
        // 0xbd ^ 0x8a gives 55.
        ints[4] = 0xbd ^ 0x8a;
        ints[5] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[ints[5]];
        strings[ints[0]] = decodeString("", "");
        strings[ints[3]] = decryptString("", "");
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean greaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars;
        int length = (chars = encoded.toCharArray()).length;
        int index = ints[0];
        while (lessThan(index, length))
        {
            char c = chars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            index++;
            "".length();
            // never true
            if ("  ".length() > "   ".length()) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    // Decrypts the Base64 text with a key hashed from the second argument
    private static String decryptString(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // ints[5] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure prints the stack trace and returns null instead of propagating.
            exception.printStackTrace();
            return null;
        }
    }

    private static int[] ints;

    private static String[] strings;
}
