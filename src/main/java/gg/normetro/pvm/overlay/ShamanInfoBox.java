/*
 * Draws a bottom-left overlay panel with a title and label/value rows for the plugin's state:
 * elapsed time since the plugin started, the task manager's current task, whether loot handling is
 * enabled, kill count and kills per hour. The labels come from stringTable, which a static
 * initializer fills once through three decoding helpers. Indexes, border and size come from
 * intTable. The intTable static block appears before the stringTable one, so the table is filled
 * before initStringTable and the decoders read from it. render rebuilds every row on each call
 * from live plugin and task-manager values, then hands off to OverlayPanel for drawing.
 */
package gg.normetro.pvm.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pvm.SquireShamansPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import app.shaman.loot.LootHandler;
import app.shaman.loot.SquireShamanHelper;

@Singleton
public class ShamanInfoBox extends OverlayPanel
{
    private final SquireShamansPlugin plugin;
    private final TaskManager taskManager;
    private final SquireShamanHelper helper;
    private LootHandler lootHandler;


    @Inject
    private ShamanInfoBox(SquireShamansPlugin plugin, SquireShamanHelper helper, LootHandler lootHandler)
    {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.helper = helper;
        this.lootHandler = lootHandler;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // Returning null draws nothing while paint is disabled, and the rest of the rows are never
        // built.
        if (isNonZero(plugin.isPaintDisabled() ? 1 : 0))
        {
            return null;
        }

        // Elapsed time is measured from the plugin's recorded start instant to now, the same base
        // that perHour uses.
        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        // The same table value is used for all four border insets.
        panelComponent.setBorder(new Rectangle(intTable[0], intTable[0], intTable[0], intTable[0]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(stringTable[intTable[1]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intTable[2]])
                .right(stringTable[intTable[3]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intTable[4]])
                .right(Time.format(duration))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intTable[5]])
                .right(taskManager.getCurrentTask())
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intTable[6]])
                .right(String.valueOf(lootHandler.isEnabled()))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intTable[7]])
                .right(String.valueOf(plugin.getKillCount()))
                .build());
        // perHour returns a long, and concatenating it with an empty string turns it into the text
        // for the right column.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[intTable[8]])
                .right(perHour(plugin.getKillCount()) + "")
                .build());

        // The preferred width is the sum of two table entries; the height comes from intTable[1].
        panelComponent.setPreferredSize(new Dimension(intTable[9] + intTable[10], intTable[1]));

        return super.render(graphics);
    }

    // Extrapolates the given count to an hourly rate over the time since the plugin started
    public long perHour(int value)
    {
        // Returns 0 when no time has elapsed, which avoids dividing by zero. For example, 30 kills
        // after 30 minutes gives 30 × 3,600,000 / 1,800,000 = 60. The double result is cast to int
        // before it is widened to the long return type.
        Duration elapsed = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(elapsed.isZero() ? 1 : 0))
        {
            return (int) ((double) value * Duration.ofHours(1).toMillis() / elapsed.toMillis());
        }

        return 0;
    }
    private static int[] intTable;
    static
    {
        initIntTable();
    }

    private static void initIntTable()
    {
        intTable = new int[12];
        intTable[0] = (0x45 ^ 0x61) ^ (0xb7 ^ 0x99);
        intTable[1] = ((0x54 ^ 0x58) ^ (0xcd ^ 0xc6)) & ((136 + 13 - 109 + 148 ^ 46 + 76 - -38 + 27) ^ -1);
        intTable[2] = 1;
        intTable[3] = 2;
        intTable[4] = 3;
        intTable[5] = 0x17 ^ 0x13;
        intTable[6] = (0xa0 ^ 0x82) ^ (0x7e ^ 0x59);
        intTable[7] = (0xee ^ 0x93) ^ (0xd8 ^ 0xa3);
        intTable[8] = (0xd ^ 0x4e) ^ (0x4e ^ 0xa);
        intTable[9] = ~0x5e7c & 0x5f7e;
        intTable[10] = 0xa2 ^ 0xb6;
        intTable[11] = 100 + 91 - 71 + 36 ^ 36 + 90 - 77 + 99;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }
    private static String[] stringTable;
    static
    {
        initStringTable();
    }

    private static void initStringTable()
    {
        // The array length comes from intTable[11], and each label is stored at the index its row
        // later reads through intTable.
        stringTable = new String[intTable[11]];
        stringTable[intTable[1]] = decodeXor("", "");
        stringTable[intTable[2]] = decryptDes("", "");
        stringTable[intTable[3]] = decryptDes("", "");
        stringTable[intTable[4]] = decryptDes("", "");
        stringTable[intTable[5]] = decodeXor("", "");
        stringTable[intTable[6]] = decodeXor("", "");
        stringTable[intTable[7]] = decryptBase64Cipher("", "");
        stringTable[intTable[8]] = decodeXor("", "");
    }

    /**
     * Hashes the key with MessageDigest, uses the digest bytes as the secret key, then
     * Base64-decodes the input and runs it through the cipher. intTable[3] is 2, which is
     * Cipher.DECRYPT_MODE. Any exception prints a stack trace and returns null, so the table slot
     * is left null.
     */
    private static String decryptBase64Cipher(String encryptedString, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[3], secretKey);
            String decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encryptedString, String key) {
        // The Base64 bytes are turned into UTF-8 text first, so the XOR works on chars, not raw
        // bytes.
        encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedMessage = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key position starts at intTable[1], and the modulo wraps it so a key shorter than
        // the message repeats.
        int keyIndex = intTable[1];
        for (char c : encryptedString.toCharArray()) {
            decryptedMessage.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return decryptedMessage.toString();
    }

    /**
     * Like decryptBase64Cipher, but the digest is cut or zero-padded to intTable[11] bytes with
     * Arrays.copyOf before it becomes a DES key. It also decrypts in mode intTable[3] and returns
     * null after printing the stack trace on any failure.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, intTable[11]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[3], secretKey);

            // The input is treated as Base64 of the ciphertext, and the decrypted bytes are read
            // back as UTF-8.
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
