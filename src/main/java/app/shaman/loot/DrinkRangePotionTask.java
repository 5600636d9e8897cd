/*
 * Drinks the configured ranged potion while the player is in the room and the ranged boost has
 * worn down to 6 levels or fewer. run() returns false at the first failed check: room presence
 * from SquireShamanHelper, boost size, then a potion found in the inventory. It returns true only
 * after the interaction. The item is chosen by the config's predicate, while the action name is
 * the single strings entry, which decryptString fills in the static block after ints is set.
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

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Range Potion")
public class DrinkRangePotionTask extends Task {

    @Override
    public boolean run() {
        if (isZero(context.isPlayerInRoom() ? 1 : 0)) return ints[0] != 0;
        // The boost is the boosted level minus the base level, and ints[1] is 6, so with base 99 a
        // level of 106 (boost 7) skips while 105 (boost 6) drinks.
        if (greaterThan(Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED), ints[1])) return ints[0] != 0;

        Item item = Inventory.getFirst(config.rangePotion().getItemPredicate());
        if (isNull(item)) return ints[0] != 0;

        item.interact(strings[ints[0]]);

        // ints[2] is 1, so reaching this line reports true.
        return ints[2] != 0;
    }

    @Inject
    public DrinkRangePotionTask(SquireShamanConfig config, SquireShamanHelper context) {
        this.config = config;
        this.context = context;
    }

    private final SquireShamanConfig config;
    private final SquireShamanHelper context;

    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        ints = new int[4];
        // Both XOR results equal 0x5b, so the mask leaves ints[0] at 0; ints[1] is 0x6f ^ 0x69 =
        // 6.
        ints[0] = (0x2f ^ 0x74) & ~(0xc5 ^ 0x9e);
        ints[1] = 0x6f ^ 0x69;
        ints[2] = " ".length();
        ints[3] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[ints[2]];
        strings[ints[0]] = decryptString("", "");
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    // Blowfish-decrypts the Base64 text with a key hashed from the second argument
    private static String decryptString(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // ints[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure, whether in the digest, the cipher setup or the Base64 step, prints the
            // stack trace and yields null instead of propagating.
            exception.printStackTrace();
            return null;
        }
    }

    private static int[] ints;

    private static String[] strings;
}
