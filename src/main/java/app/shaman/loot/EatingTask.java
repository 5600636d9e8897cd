/*
 * Eats food once current health is at or below the configured eatAt threshold, and runs with
 * priority 100 from its TaskDesc. run() first looks for an inventory item offering the action held
 * in strings[1], then compares health, and only then interacts using strings[0]. Any failed check
 * returns false, and a completed interaction returns true. The static block must fill ints before
 * strings, because initStrings takes its array size and indexes from ints.
 */
package app.shaman.loot;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Eating", priority = 100)
public class EatingTask extends Task {

    @Override
    public boolean run() {
        // The item is looked up before health is checked, so having no matching food ends the task
        // even when health is low.
        Item item = Inventory.getFirst((itemArg) -> itemArg.hasAction((s) -> strings[ints[1]].equals(s)));

        if (isNull(item)) return ints[0] != 0;
        // Health equal to the threshold does not skip: with eatAt 50, health 51 returns false and
        // health 50 eats.
        if (greaterThan(Combat.getCurrentHealth(), config.eatAt())) return ints[0] != 0;

        item.interact(strings[ints[0]]);

        return ints[1] != 0;
    }

    @Inject
    public EatingTask(SquireShamanConfig config) {
        this.config = config;
    }

    private final SquireShamanConfig config;

    static {
        initInts();
        initStrings();
        log = LoggerFactory.getLogger(EatingTask.class);
    }

    private static void initInts() {
        ints = new int[3];
        // 0x9f ^ 0x8e and 3 ^ 0x12 both give 0x11, so ANDing one with the complement of the other
        // makes ints[0] zero.
        ints[0] = (0x9f ^ 0x8e) & ~(3 ^ 0x12);
        ints[1] = " ".length();
        ints[2] = "  ".length();
    }

    private static void initStrings() {
        // ints[2] is 2, which sizes the array for indexes 0 and 1.
        strings = new String[ints[2]];
        strings[ints[0]] = decodeString("", "");
        strings[ints[1]] = decodeString("", "");
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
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
            if (-(0x40 ^ 0x45) >= 0) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static int[] ints;

    private static String[] strings;
    private static final Logger log;
}
