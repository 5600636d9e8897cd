package app.shaman.loot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
        name = "Looting",
        priority = 20,
        blocking = true
)
public class LootTask extends Task {
    private static String[] decodedStrings;
    private static final Logger log;
    private final SquireShamansPlugin plugin;
    private final SquireShamanHelper helper;
    private static int[] constants;
    private final LootHandler lootTracker;
    private final SquireShamanConfig config;
    public static final List<String> lootNames;

    static {
        initConstants();
        initStrings();
        log = LoggerFactory.getLogger(LootTask.class);
        lootNames = Arrays.asList(
                decodedStrings[constants[6]],
                decodedStrings[constants[7]],
                decodedStrings[constants[8]],
                decodedStrings[constants[9]],
                decodedStrings[constants[10]],
                decodedStrings[constants[11]],
                decodedStrings[constants[12]],
                decodedStrings[constants[13]],
                decodedStrings[constants[14]],
                decodedStrings[constants[15]],
                decodedStrings[constants[16]],
                decodedStrings[constants[17]],
                decodedStrings[constants[18]],
                decodedStrings[constants[19]],
                decodedStrings[constants[20]],
                decodedStrings[constants[21]],
                decodedStrings[constants[22]],
                decodedStrings[constants[23]],
                decodedStrings[constants[24]],
                decodedStrings[constants[25]],
                decodedStrings[constants[26]],
                decodedStrings[constants[27]],
                decodedStrings[constants[28]],
                decodedStrings[constants[29]],
                decodedStrings[constants[30]],
                decodedStrings[constants[31]],
                decodedStrings[constants[32]],
                decodedStrings[constants[33]],
                decodedStrings[constants[34]],
                decodedStrings[constants[35]],
                decodedStrings[constants[36]],
                decodedStrings[constants[37]],
                decodedStrings[constants[38]],
                decodedStrings[constants[39]],
                decodedStrings[constants[40]],
                decodedStrings[constants[41]],
                decodedStrings[constants[42]],
                decodedStrings[constants[43]],
                decodedStrings[constants[44]],
                decodedStrings[constants[45]],
                decodedStrings[constants[46]],
                decodedStrings[constants[47]],
                decodedStrings[constants[48]],
                decodedStrings[constants[49]],
                decodedStrings[constants[50]],
                decodedStrings[constants[51]],
                decodedStrings[constants[52]],
                decodedStrings[constants[53]],
                decodedStrings[constants[54]],
                decodedStrings[constants[55]],
                decodedStrings[constants[56]],
                decodedStrings[constants[57]],
                decodedStrings[constants[58]],
                decodedStrings[constants[59]],
                decodedStrings[constants[60]],
                decodedStrings[constants[61]],
                decodedStrings[constants[62]],
                decodedStrings[constants[63]],
                decodedStrings[constants[64]],
                decodedStrings[constants[65]],
                decodedStrings[constants[66]],
                decodedStrings[constants[67]],
                decodedStrings[constants[68]],
                decodedStrings[constants[69]],
                decodedStrings[constants[70]],
                decodedStrings[constants[71]],
                decodedStrings[constants[72]],
                decodedStrings[constants[73]],
                decodedStrings[constants[74]],
                decodedStrings[constants[75]],
                decodedStrings[constants[76]],
                decodedStrings[constants[77]],
                decodedStrings[constants[78]],
                decodedStrings[constants[79]],
                decodedStrings[constants[80]],
                decodedStrings[constants[81]],
                decodedStrings[constants[82]],
                decodedStrings[constants[83]],
                decodedStrings[constants[84]],
                decodedStrings[constants[85]],
                decodedStrings[constants[86]],
                decodedStrings[constants[87]],
                decodedStrings[constants[88]],
                decodedStrings[constants[89]],
                decodedStrings[constants[90]],
                decodedStrings[constants[91]],
                decodedStrings[constants[92]],
                decodedStrings[constants[93]],
                decodedStrings[constants[94]],
                decodedStrings[constants[95]],
                decodedStrings[constants[96]],
                decodedStrings[constants[97]],
                decodedStrings[constants[98]],
                decodedStrings[constants[99]],
                decodedStrings[constants[100]],
                decodedStrings[constants[101]],
                decodedStrings[constants[102]],
                decodedStrings[constants[103]],
                decodedStrings[constants[104]],
                decodedStrings[constants[105]],
                decodedStrings[constants[106]],
                decodedStrings[constants[107]],
                decodedStrings[constants[108]],
                decodedStrings[constants[109]],
                decodedStrings[constants[110]],
                decodedStrings[constants[111]],
                decodedStrings[constants[112]],
                decodedStrings[constants[113]],
                decodedStrings[constants[114]],
                decodedStrings[constants[115]],
                decodedStrings[constants[116]],
                decodedStrings[constants[117]],
                decodedStrings[constants[118]],
                decodedStrings[constants[119]],
                decodedStrings[constants[120]],
                decodedStrings[constants[121]],
                decodedStrings[constants[122]],
                decodedStrings[constants[123]],
                decodedStrings[constants[124]],
                decodedStrings[constants[125]],
                decodedStrings[constants[126]],
                decodedStrings[constants[127]],
                decodedStrings[constants[128]],
                decodedStrings[constants[129]],
                decodedStrings[constants[130]],
                decodedStrings[constants[131]],
                decodedStrings[constants[132]],
                decodedStrings[constants[133]],
                decodedStrings[constants[134]],
                decodedStrings[constants[135]], decodedStrings[constants[5]],
                decodedStrings[constants[136]],
                decodedStrings[constants[137]],
                decodedStrings[constants[138]],
                decodedStrings[constants[139]]
        );
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = decoded.toCharArray();
        int length = chars.length;

        int i;
        for (i = constants[0]; isLess(i, length); ++i) {
            char current = chars[i];
            result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));

            ++keyIndex;
        }

        return String.valueOf(result);
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public LootTask(SquireShamansPlugin plugin, SquireShamanHelper helper, SquireShamanConfig config, LootHandler lootTracker) {
        this.plugin = plugin;
        this.helper = helper;
        this.config = config;
        this.lootTracker = lootTracker;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isSame(Object left, Object right) {
        return left == right;
    }

    private static void initConstants() {
        constants = new int[141];
        constants[0] = 0;
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 4;
        constants[5] = 135;
        constants[6] = '\u0016' ^ '\u0013';
        constants[7] = 6;
        constants[8] = '\u00c4' ^ '\u00c3';
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 10;
        constants[12] = 11;
        constants[13] = 12;
        constants[14] = 13;
        constants[15] = 14;
        constants[16] = '\u0015' ^ '\u001a';
        constants[17] = 16;
        constants[18] = 17;
        constants[19] = 18;
        constants[20] = 19;
        constants[21] = 20;
        constants[22] = 21;
        constants[23] = 22;
        constants[24] = 23;
        constants[25] = 24;
        constants[26] = 25;
        constants[27] = 26;
        constants[28] = 27;
        constants[29] = 28;
        constants[30] = 29;
        constants[31] = 30;
        constants[32] = 31;
        constants[33] = 32;
        constants[34] = 33;
        constants[35] = 34;
        constants[36] = 35;
        constants[37] = 36;
        constants[38] = 37;
        constants[39] = 38;
        constants[40] = 39;
        constants[41] = 40;
        constants[42] = 41;
        constants[43] = 42;
        constants[44] = 43;
        constants[45] = 44;
        constants[46] = 45;
        constants[47] = 46;
        constants[48] = 47;
        constants[49] = 48;
        constants[50] = 49;
        constants[51] = 50;
        constants[52] = 51;
        constants[53] = 52;
        constants[54] = 53;
        constants[55] = 54;
        constants[56] = 55;
        constants[57] = 56;
        constants[58] = 57;
        constants[59] = 58;
        constants[60] = 59;
        constants[61] = 60;
        constants[62] = 61;
        constants[63] = 62;
        constants[64] = 63;
        constants[65] = 64;
        constants[66] = 65;
        constants[67] = 66;
        constants[68] = 67;
        constants[69] = 68;
        constants[70] = 69;
        constants[71] = 70;
        constants[72] = 71;
        constants[73] = 72;
        constants[74] = 73;
        constants[75] = 74;
        constants[76] = 75;
        constants[77] = 76;
        constants[78] = 77;
        constants[79] = 78;
        constants[80] = 79;
        constants[81] = 80;
        constants[82] = 81;
        constants[83] = 82;
        constants[84] = 83;
        constants[85] = 84;
        constants[86] = 85;
        constants[87] = 86;
        constants[88] = 87;
        constants[89] = 88;
        constants[90] = 89;
        constants[91] = 90;
        constants[92] = 91;
        constants[93] = 92;
        constants[94] = 93;
        constants[95] = 94;
        constants[96] = 95;
        constants[97] = 96;
        constants[98] = 97;
        constants[99] = 98;
        constants[100] = 99;
        constants[101] = 100;
        constants[102] = 101;
        constants[103] = 102;
        constants[104] = 103;
        constants[105] = 104;
        constants[106] = 105;
        constants[107] = 106;
        constants[108] = 107;
        constants[109] = 108;
        constants[110] = 109;
        constants[111] = 110;
        constants[112] = 111;
        constants[113] = 112;
        constants[114] = 113;
        constants[115] = 114;
        constants[116] = 115;
        constants[117] = 116;
        constants[118] = 117;
        constants[119] = 118;
        constants[120] = 119;
        constants[121] = 120;
        constants[122] = 121;
        constants[123] = 122;
        constants[124] = 123;
        constants[125] = 124;
        constants[126] = 125;
        constants[127] = 126;
        constants[128] = 127;
        constants[129] = 128;
        constants[130] = 129;
        constants[131] = 130;
        constants[132] = 131;
        constants[133] = 132;
        constants[134] = 133;
        constants[135] = 134;
        constants[136] = 136;
        constants[137] = 137;
        constants[138] = 138;
        constants[139] = 139;
        constants[140] = 140;
    }

    private static String decryptCipher(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        Player local = Players.getLocal();

        if (isZero(this.config.room().getArea().contains(local) ? constants[1] : constants[0])) {
            this.lootTracker.setEnabled(constants[0] != 0);
            return constants[0] != 0;
        } else if (isNonZero(this.plugin.getInRoom() ? constants[1] : constants[0])) {
            return constants[0] != 0;
        } else {

            TileItem item = this.lootTracker.findBestTileItem().orElse(null);
            if (isNull(item)) {
                this.lootTracker.setEnabled(constants[0] != 0);
                return constants[0] != 0;
            } else if (isZero(this.config.room().getArea().contains(item) ? constants[1] : constants[0])) {
                this.lootTracker.setEnabled(constants[0] != 0);
                return constants[0] != 0;
            } else {

                NPC attackingNpc = Combat.getAttackableNPC((npc) -> {
                    return (isNonZero(npc.getName().contains(decodedStrings[constants[4]]) ? constants[1] : constants[0]) && isSame(npc.getInteracting(), local) ? constants[1] : constants[0]) != 0;
                });

                if (isNotNull(attackingNpc) && isNonZero(attackingNpc.getWorldArea().contains(item) ? constants[1] : constants[0])) {
                    this.lootTracker.setEnabled(constants[0] != 0);
                    return constants[0] != 0;

                } else {

                    // Items above the configured value are always taken; cheaper ones only when stackable and there is room or a stack already
                    if (!isLessOrEqual(Prices.getItemPrice(item.getId()) * item.getQuantity(), this.config.lootValue()) || (!(isNonZero(Inventory.isFull() ? constants[1] : constants[0]) && !Inventory.contains(new int[]{item.getId()})) && isNonZero(item.isStackable() ? constants[1] : constants[0]))) {

                        this.lootTracker.setEnabled(constants[1] != 0);
                        if (isNonZero(Inventory.isFull() ? constants[1] : constants[0])) {

                            Item spare = Inventory.getFirst((inventoryItem) -> {
                                return inventoryItem.hasAction(new String[]{decodedStrings[constants[3]]});
                            });
                            if (isNull(spare)) {
                                this.lootTracker.setEnabled(constants[0] != 0);
                                return constants[0] != 0;
                            }
                            spare.interact(decodedStrings[constants[0]]);
                            return constants[1] != 0;
                        } else {
                            item.interact(decodedStrings[constants[1]]);
                            return constants[1] != 0;
                        }
                    } else if (isNonZero(this.lootTracker.isExcluded(item) ? constants[1] : constants[0]) && isZero(Inventory.isFull() ? constants[1] : constants[0])) {

                        this.lootTracker.setEnabled(constants[1] != 0);
                        item.interact(decodedStrings[constants[2]]);
                        return constants[1] != 0;
                    } else {

                        this.lootTracker.setEnabled(constants[0] != 0);
                        return constants[0] != 0;
                    }
                }
            }
        }
    }

    private static void initStrings() {
        decodedStrings = new String[constants[140]];
        decodedStrings[constants[0]] = decryptDes("", "");
        decodedStrings[constants[1]] = decodeXor("", "");
        decodedStrings[constants[2]] = decryptDes("", "");
        decodedStrings[constants[3]] = decodeXor("", "");
        decodedStrings[constants[4]] = decodeXor("", "");
        decodedStrings[constants[6]] = decryptDes("", "");
        decodedStrings[constants[7]] = decodeXor("", "");
        decodedStrings[constants[8]] = decodeXor("", "");
        decodedStrings[constants[9]] = decodeXor("", "");
        decodedStrings[constants[10]] = decryptCipher("", "");
        decodedStrings[constants[11]] = decryptCipher("", "");
        decodedStrings[constants[12]] = decryptCipher("", "");
        decodedStrings[constants[13]] = decryptDes("", "");
        decodedStrings[constants[14]] = decodeXor("", "");
        decodedStrings[constants[15]] = decryptDes("", "");
        decodedStrings[constants[16]] = decryptDes("", "");
        decodedStrings[constants[17]] = decryptCipher("", "");
        decodedStrings[constants[18]] = decodeXor("", "");
        decodedStrings[constants[19]] = decodeXor("", "");
        decodedStrings[constants[20]] = decodeXor("", "");
        decodedStrings[constants[21]] = decodeXor("", "");
        decodedStrings[constants[22]] = decryptCipher("", "");
        decodedStrings[constants[23]] = decryptDes("", "");
        decodedStrings[constants[24]] = decryptDes("", "");
        decodedStrings[constants[25]] = decodeXor("", "");
        decodedStrings[constants[26]] = decodeXor("", "");
        decodedStrings[constants[27]] = decryptDes("", "");
        decodedStrings[constants[28]] = decryptDes("", "");
        decodedStrings[constants[29]] = decodeXor("", "");
        decodedStrings[constants[30]] = decryptDes("", "");
        decodedStrings[constants[31]] = decodeXor("", "");
        decodedStrings[constants[32]] = decryptCipher("", "");
        decodedStrings[constants[33]] = decryptDes("", "");
        decodedStrings[constants[34]] = decryptDes("", "");
        decodedStrings[constants[35]] = decryptCipher("", "");
        decodedStrings[constants[36]] = decryptCipher("", "");
        decodedStrings[constants[37]] = decryptDes("", "");
        decodedStrings[constants[38]] = decryptCipher("", "");
        decodedStrings[constants[39]] = decryptCipher("", "");
        decodedStrings[constants[40]] = decryptCipher("", "");
        decodedStrings[constants[41]] = decryptCipher("", "");
        decodedStrings[constants[42]] = decodeXor("", "");
        decodedStrings[constants[43]] = decodeXor("", "");
        decodedStrings[constants[44]] = decryptCipher("", "");
        decodedStrings[constants[45]] = decryptDes("", "");
        decodedStrings[constants[46]] = decryptCipher("", "");
        decodedStrings[constants[47]] = decodeXor("", "");
        decodedStrings[constants[48]] = decryptDes("", "");
        decodedStrings[constants[49]] = decryptDes("", "");
        decodedStrings[constants[50]] = decryptCipher("", "");
        decodedStrings[constants[51]] = decodeXor("", "");
        decodedStrings[constants[52]] = decryptCipher("", "");
        decodedStrings[constants[53]] = decryptDes("", "");
        decodedStrings[constants[54]] = decryptCipher("", "");
        decodedStrings[constants[55]] = decryptDes("", "");
        decodedStrings[constants[56]] = decodeXor("", "");
        decodedStrings[constants[57]] = decodeXor("", "");
        decodedStrings[constants[58]] = decryptDes("", "");
        decodedStrings[constants[59]] = decryptCipher("", "");
        decodedStrings[constants[60]] = decodeXor("", "");
        decodedStrings[constants[61]] = decryptDes("", "");
        decodedStrings[constants[62]] = decryptDes("", "");
        decodedStrings[constants[63]] = decodeXor("", "");
        decodedStrings[constants[64]] = decryptDes("", "");
        decodedStrings[constants[65]] = decodeXor("", "");
        decodedStrings[constants[66]] = decodeXor("", "");
        decodedStrings[constants[67]] = decodeXor("", "");
        decodedStrings[constants[68]] = decodeXor("", "");
        decodedStrings[constants[69]] = decryptDes("", "");
        decodedStrings[constants[70]] = decryptCipher("", "");
        decodedStrings[constants[71]] = decodeXor("", "");
        decodedStrings[constants[72]] = decryptDes("", "");
        decodedStrings[constants[73]] = decryptDes("", "");
        decodedStrings[constants[74]] = decodeXor("", "");
        decodedStrings[constants[75]] = decryptDes("", "");
        decodedStrings[constants[76]] = decryptDes("", "");
        decodedStrings[constants[77]] = decryptCipher("", "");
        decodedStrings[constants[78]] = decryptCipher("", "");
        decodedStrings[constants[79]] = decryptDes("", "");
        decodedStrings[constants[80]] = decodeXor("", "");
        decodedStrings[constants[81]] = decryptDes("", "");
        decodedStrings[constants[82]] = decodeXor("", "");
        decodedStrings[constants[83]] = decryptCipher("", "");
        decodedStrings[constants[84]] = decodeXor("", "");
        decodedStrings[constants[85]] = decryptCipher("", "");
        decodedStrings[constants[86]] = decryptDes("", "");
        decodedStrings[constants[87]] = decryptCipher("", "");
        decodedStrings[constants[88]] = decryptDes("", "");
        decodedStrings[constants[89]] = decodeXor("", "");
        decodedStrings[constants[90]] = decodeXor("", "");
        decodedStrings[constants[91]] = decodeXor("", "");
        decodedStrings[constants[92]] = decryptCipher("", "");
        decodedStrings[constants[93]] = decryptCipher("", "");
        decodedStrings[constants[94]] = decryptDes("", "");
        decodedStrings[constants[95]] = decryptDes("", "");
        decodedStrings[constants[96]] = decodeXor("", "");
        decodedStrings[constants[97]] = decodeXor("", "");
        decodedStrings[constants[98]] = decodeXor("", "");
        decodedStrings[constants[99]] = decodeXor("", "");
        decodedStrings[constants[100]] = decryptCipher("", "");
        decodedStrings[constants[101]] = decryptCipher("", "");
        decodedStrings[constants[102]] = decodeXor("", "");
        decodedStrings[constants[103]] = decryptDes("", "");
        decodedStrings[constants[104]] = decryptDes("", "");
        decodedStrings[constants[105]] = decodeXor("", "");
        decodedStrings[constants[106]] = decryptDes("", "");
        decodedStrings[constants[107]] = decryptDes("", "");
        decodedStrings[constants[108]] = decodeXor("", "");
        decodedStrings[constants[109]] = decryptDes("", "");
        decodedStrings[constants[110]] = decodeXor("", "");
        decodedStrings[constants[111]] = decodeXor("", "");
        decodedStrings[constants[112]] = decryptDes("", "");
        decodedStrings[constants[113]] = decryptDes("", "");
        decodedStrings[constants[114]] = decryptCipher("", "");
        decodedStrings[constants[115]] = decodeXor("", "");
        decodedStrings[constants[116]] = decodeXor("", "");
        decodedStrings[constants[117]] = decryptCipher("", "");
        decodedStrings[constants[118]] = decodeXor("", "");
        decodedStrings[constants[119]] = decryptDes("", "");
        decodedStrings[constants[120]] = decodeXor("", "");
        decodedStrings[constants[121]] = decryptDes("", "");
        decodedStrings[constants[122]] = decryptDes("", "");
        decodedStrings[constants[123]] = decryptCipher("", "");
        decodedStrings[constants[124]] = decodeXor("", "");
        decodedStrings[constants[125]] = decryptDes("", "");
        decodedStrings[constants[126]] = decodeXor("", "");
        decodedStrings[constants[127]] = decodeXor("", "");
        decodedStrings[constants[128]] = decryptCipher("", "");
        decodedStrings[constants[129]] = decryptDes("", "");
        decodedStrings[constants[130]] = decryptCipher("", "");
        decodedStrings[constants[131]] = decryptDes("", "");
        decodedStrings[constants[132]] = decryptCipher("", "");
        decodedStrings[constants[133]] = decryptCipher("", "");
        decodedStrings[constants[134]] = decryptCipher("", "");
        decodedStrings[constants[135]] = decryptDes("", "");
        decodedStrings[constants[5]] = decryptCipher("", "");
        decodedStrings[constants[136]] = decryptCipher("", "");
        decodedStrings[constants[137]] = decodeXor("", "");
        decodedStrings[constants[138]] = decryptDes("", "");
        decodedStrings[constants[139]] = decryptCipher("", "");
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }
}
