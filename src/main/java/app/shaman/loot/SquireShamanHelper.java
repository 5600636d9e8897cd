package app.shaman.loot;

import gg.normetro.api.InventorySetup;
import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@Singleton
public class SquireShamanHelper {
    public static final WorldArea SHAMAN_AREA_2;
    public static final int ROOM_ORIGIN_X;
    public static final WorldPoint POINT_1;
    public static final int ROOM_ORIGIN_Z;
    public static final WorldArea SHAMAN_AREA_1;
    @Inject
    private SquireShamanConfig config;
    public static final WorldPoint POINT_5;
    public static final WorldPoint POINT_2;
    public static final int ROOM_ORIGIN_Y;
    public static final WorldPoint POINT_3;
    private static String[] strings;
    private static int[] constants;
    public static final WorldPoint POINT_6;
    public static final WorldArea SHAMAN_AREA_3;
    public static final WorldPoint POINT_7;

    static {
        initConstants();
        initStrings();
        ROOM_ORIGIN_Y = constants[14];
        ROOM_ORIGIN_Z = constants[13];
        ROOM_ORIGIN_X = constants[3];
        SHAMAN_AREA_1 = new WorldArea(constants[15], constants[16], constants[17], constants[17], constants[2]);
        SHAMAN_AREA_2 = new WorldArea(constants[18], constants[16], constants[17], constants[17], constants[2]);
        SHAMAN_AREA_3 = new WorldArea(constants[19], constants[16], constants[17], constants[17], constants[2]);
        POINT_1 = new WorldPoint(constants[15], constants[20], constants[2]);
        POINT_2 = new WorldPoint(constants[18], constants[20], constants[2]);
        POINT_3 = new WorldPoint(constants[19], constants[21], constants[2]);
        POINT_5 = new WorldPoint(constants[22], constants[23], constants[2]);
        POINT_6 = new WorldPoint(constants[24], constants[25], constants[2]);
        POINT_7 = new WorldPoint(constants[22], constants[23], constants[2]);
    }

    public List<WorldPoint> getNpcTiles(NPC npc) {
        if (isNull(npc)) {
            return null;
        }

        return npc.getWorldArea().toWorldPointList();
    }

    private static void initConstants() {
        constants = new int[26];
        constants[0] = " ".length();
        constants[1] = "   ".length();
        constants[2] = (0xbc ^ 0x87) & ~(0x66 ^ 0x5d);
        constants[3] = -(~0x2f82 & 0x6f8e) & (~4 & 0x5bff);
        constants[4] = -(~0x33b2 & 0x77bf) & (~0x1270 & 0x5ffe);
        constants[5] = ~0x4c83 & 0x7fbf;
        constants[6] = ~0x7944 & 0x7b6e;
        constants[7] = ~0x3482 & 0x36b3;
        constants[8] = -(~0x1a02 & 0x5afb) & (~0x2c01 & 0x6ffd);
        constants[9] = ~0x803 & 0x2b7f;
        constants[10] = -(~0x52 & 0x48df) & (~0x222 & 0x7bff);
        constants[11] = -(~0x41c8 & 0x4fc9) & (~0x4080 & 0x7fd7);
        constants[12] = "  ".length();
        constants[13] = ~0x2408 & 0x3fff;
        constants[14] = ~0x2402 & 0x3ff7;
        constants[15] = -(~0x46a2 & 0x5ee3) & (~0x212 & 0x1f5b);
        constants[16] = ~0x4800 & 0x6f6d;
        constants[17] = 0x46 ^ 0x2c ^ (0xf1 ^ 0x93);
        constants[18] = -(~0x611c & 0x7bbf) & (~0x2040 & 0x3fff);
        constants[19] = -(~0x428 & 0x7ce9) & (~0x200 & 0x7fee);
        constants[20] = ~0x800 & 0x2f6e;
        constants[21] = -(~4 & 0x5815) & (~0 & 0x7f7f);
        constants[22] = -(~0x544 & 0x27f6) & (~0x1840 & 0x3ffd);
        constants[23] = ~0x4801 & 0x6f71;
        constants[24] = -(~0x3920 & 0x79f9) & (~0x2a00 & 0x6ff9);
        constants[25] = -(~0x5a0 & 0x5da3) & (~0x80 & 0x7ff3);
    }

    private static boolean isEqual(final int a, final int b) {
        return a == b;
    }

    // Collects the 3x3 tiles around every matching NPC that plays the tracked animation
    public Set<List<WorldPoint>> getAllNpcTiles() {
        final Set<List<WorldPoint>> set = new HashSet<>();
        final Iterator<NPC> iterator = NPCs.getAll(npc -> {
            int n;
            if (isTrue(npc.getName().equals(SquireShamanHelper.strings[SquireShamanHelper.constants[12]]) ? 1 : 0) && isEqual(npc.getAnimation(), SquireShamanHelper.constants[13])) {
                n = SquireShamanHelper.constants[0];
                "".length();
                if (-"   ".length() >= 0) {
                    return ((46 + 149 - 20 + 51 ^ 105 + 88 - 90 + 74) & (0x6a ^ 0x4f ^ (0xea ^ 0x9c) ^ -" ".length()) & 1) != 0;
                }
            }
            else {
                n = SquireShamanHelper.constants[2];
            }
            return n != 0;
        }).iterator();
        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            final WorldPoint worldLocation = iterator.next().getWorldLocation();
            set.add(new WorldArea(worldLocation.getX() - SquireShamanHelper.constants[0], worldLocation.getY() - SquireShamanHelper.constants[0], SquireShamanHelper.constants[1], SquireShamanHelper.constants[1], SquireShamanHelper.constants[2]).toWorldPointList());
            "".length();
            "".length();
            if ("   ".length() == 0) {
                return null;
            }
        }
        return set;
    }

    private static boolean isTrue(final int value) {
        return value != 0;
    }

    // DES decryption with a key derived from a digest of the given key string
    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), SquireShamanHelper.constants[17]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(SquireShamanHelper.constants[12], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ShamanArea getRoom() {
        return this.config.room();
    }

    public WorldPoint findNearestTile(final WorldPoint worldPoint, final NPC npc) {
        if (isNull(this.getNpcTiles(npc))) {
            return null;
        }
        return this.getNpcTiles(npc).stream().min(Comparator.comparingInt(tile -> tile.distanceTo(worldPoint))).orElse(null);
    }

    // Repeating-key XOR over the Base64-decoded input
    private static String decryptXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = SquireShamanHelper.constants[2];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = SquireShamanHelper.constants[2];
        while (isLessThan(i, length)) {
            final char c = chars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (("  ".length() & ~"  ".length()) != ((0x4e ^ 0x7d) & ~(0x8d ^ 0xbe))) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isNull(final Object obj) {
        return obj == null;
    }

    private static String decrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(SquireShamanHelper.constants[12], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isPlayerInRoom() {
        return this.config.room().getArea().contains(Players.getLocal());
    }

    public InventorySetup buildInventorySetup() {
        final InventorySetup inventorySetup = new InventorySetup().add(this.config.food().getItemId(), this.config.foodAmount()).add(this.config.cure().getItemPredicate(), this.config.amountOfRemedies()).add(this.config.teleportItem().getItemPredicate(), SquireShamanHelper.constants[0]).add(this.config.rangePotion().getItemPredicate(), this.config.rangePotionAmount()).add(SquireShamanHelper.constants[4], this.config.prayerPotionAmount());
        if (isTrue(this.config.boneCrusher() ? 1 : 0)) {
            inventorySetup.add(SquireShamanHelper.constants[5], SquireShamanHelper.constants[0]);
            "".length();
        }
        if (isTrue(this.config.stamina() ? 1 : 0)) {
            inventorySetup.add(item -> {
                int n;
                if (isAtLeast(item.getId(), SquireShamanHelper.constants[10]) && isAtMost(item.getId(), SquireShamanHelper.constants[11])) {
                    n = SquireShamanHelper.constants[0];
                    "".length();
                    if (((0x2d ^ 7) & ~(0x99 ^ 0xb3)) < 0) {
                        return (" ".length() & ~" ".length() & 1) != 0;
                    }
                }
                else {
                    n = SquireShamanHelper.constants[2];
                }
                return n != 0;
            }, SquireShamanHelper.constants[0]);
            "".length();
        }
        if (isTrue(this.config.teleportItem().requiresExtraItem() ? 1 : 0)) {
            inventorySetup.add(item -> {
                int n;
                if (isNotEqual(item.getId(), SquireShamanHelper.constants[8]) && !isEqual(item.getId(), SquireShamanHelper.constants[9])) {
                    n = SquireShamanHelper.constants[2];
                }
                else {
                    n = SquireShamanHelper.constants[0];
                    "".length();
                    if (-"  ".length() >= 0) {
                        return ((0x92 ^ 0xc5 ^ (0x75 ^ 0x31)) & (5 ^ 0x35 ^ (0x71 ^ 0x52) ^ -" ".length()) & 1) != 0;
                    }
                }
                return n != 0;
            }, SquireShamanHelper.constants[0]);
            "".length();
        }
        if (isTrue(this.config.alch() ? 1 : 0)) {
            if (isTrue(this.config.runePouch() ? 1 : 0)) {
                inventorySetup.add(item -> item.getName().toLowerCase().contains(SquireShamanHelper.strings[SquireShamanHelper.constants[2]]), SquireShamanHelper.constants[0]);
                "".length();
                "".length();
                if ("  ".length() == 0) {
                    return null;
                }
            }
            else {
                inventorySetup.add(SquireShamanHelper.constants[6]);
                "".length();
                inventorySetup.add(SquireShamanHelper.constants[7]);
                "".length();
            }
        }
        return inventorySetup;
    }

    private static boolean isAtMost(final int a, final int b) {
        return a <= b;
    }

    public boolean isNpcAnimating() {
        final NPC nearestShaman = this.findNearestShaman();
        if (isNull(nearestShaman)) {
            return SquireShamanHelper.constants[2] != 0;
        }
        int n;
        if (isEqual(nearestShaman.getAnimation(), SquireShamanHelper.constants[3])) {
            n = SquireShamanHelper.constants[0];
            "".length();
            if ((87 + 148 - 182 + 144 ^ 182 + 107 - 171 + 75) == ((52 + 107 - 117 + 89 ^ 110 + 137 - 199 + 108) & (0xc9 ^ 0x82 ^ (0xa ^ 0x5e) ^ -" ".length()))) {
                return ((0x7b ^ 3 ^ (0x24 ^ 0x7d)) & (0xaa ^ 0xa0 ^ (0x8c ^ 0xa7) ^ -" ".length()) & 1) != 0;
            }
        }
        else {
            n = SquireShamanHelper.constants[2];
        }
        return n != 0;
    }

    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }

    private static boolean isSame(final Object a, final Object b) {
        return a == b;
    }

    private static boolean isNotEqual(final int a, final int b) {
        return a != b;
    }

    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }

    public NPC findNearestShaman() {
        return NPCs.getNearest(npc -> {
            int n;
            if (isTrue(npc.getName().equals(SquireShamanHelper.strings[SquireShamanHelper.constants[0]]) ? 1 : 0) && isSame(npc.getInteracting(), Players.getLocal())) {
                n = SquireShamanHelper.constants[0];
                "".length();
                if (null != null) {
                    return ((0x93 ^ 0x8f) & ~(0xb ^ 0x17) & 1) != 0;
                }
            }
            else {
                n = SquireShamanHelper.constants[2];
            }
            return n != 0;
        });
    }

    public WorldArea getPlayerArea() {
        final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
        return new WorldArea(worldLocation.getX() - SquireShamanHelper.constants[0], worldLocation.getY() - SquireShamanHelper.constants[0], SquireShamanHelper.constants[1], SquireShamanHelper.constants[1], SquireShamanHelper.constants[2]);
    }

    public boolean isOffTiles(final WorldPoint worldPoint) {
        return this.getAllNpcTiles().stream().noneMatch(tiles -> tiles.contains(worldPoint));
    }

    private static void initStrings() {
        (SquireShamanHelper.strings = new String[SquireShamanHelper.constants[1]])[SquireShamanHelper.constants[2]] = decryptDes("", "");
        SquireShamanHelper.strings[SquireShamanHelper.constants[0]] = decryptXor("", "");
        SquireShamanHelper.strings[SquireShamanHelper.constants[12]] = decrypt("", "");
    }
}
