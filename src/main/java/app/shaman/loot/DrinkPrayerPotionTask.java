/*
 * Drinks from the first inventory item whose name starts with a stored prefix, once the player is
 * in the room and prayer points have fallen to 15 or below. run() checks room presence through the
 * injected SquireShamanHelper, then prayer points, then the inventory, and returns false at the
 * first failed check. It returns true only after interacting with the item. The static block must
 * fill ints before strings, because initStrings sizes and indexes its array from ints and
 * decodeString starts its counters from ints[0].
 */
package app.shaman.loot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking Prayer Potion")
public class DrinkPrayerPotionTask extends Task {
    @Inject
    public DrinkPrayerPotionTask(SquireShamanHelper helper) {
        context = helper;
    }

    @Override
    public boolean run() {
        // Returns false (ints[0] is 0) when the helper reports the player is outside the room; the
        // boolean is mapped to 1 or 0 so isZero can test it.
        if (isZero(context.isPlayerInRoom() ? 1 : 0)) return ints[0] != 0;
        // ints[1] is 15, so at 16 points the task returns false, and at 15 it goes on to drink.
        if (greaterThan(Prayers.getPoints(), ints[1])) return ints[0] != 0;

        // strings[1] holds the name prefix to match, while strings[0] holds the action passed to
        // interact below.
        Item item = Inventory.getFirst((itemArg) -> itemArg.getName().startsWith(strings[ints[2]]));
        if (isNull(item)) return ints[0] != 0;

        item.interact(strings[ints[0]]);

        // ints[2] is 1, so a completed interaction reports true.
        return ints[2] != 0;
    }

    private final SquireShamanHelper context;
    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        ints = new int[4];
        // Both XOR operands come to 0x5f, so the mask clears every bit and ints[0] is 0; the next
        // line works out to 0x23 ^ 0x2c = 15.
        ints[0] = (0xee ^ 0xb1) & ~(7 ^ 0x58);
        ints[1] = 0x6c ^ 0x4f ^ (0x67 ^ 0x4b);
        ints[2] = " ".length();
        ints[3] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[0]] = decodeString("", "");
        strings[ints[2]] = decodeString("", "");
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
            // The key index wraps by the key length, so with a three-character key the character
            // at index 4 is XORed with keyChars[1].
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            index++;
            "".length();
            // never true
            if ("   ".length() == -" ".length()) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static int[] ints;

    private static String[] strings;
}
