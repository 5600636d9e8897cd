package app.shaman.loot;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.pvm.SquireShamanConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

@Singleton
public class LootHandler
{
    private final SquireShamanHelper context;
    private final SquireShamanConfig config;
    @Getter
    @Setter
    private boolean enabled;

    private static int[] intConstants;

    private static String[] stringTable;

    // The string table has to be decoded before the name lists below are built
    static {
        initIntConstants();
        initStringTable();
    }

    // Ground items that are eligible for looting
    public static final List<String> lootItems = Arrays.asList(
            stringTable[15],
            stringTable[16],
            stringTable[17],
            stringTable[18],
            stringTable[19],
            stringTable[20],
            stringTable[21],
            stringTable[22],
            stringTable[23],
            stringTable[24],
            stringTable[25],
            stringTable[26],
            stringTable[27],
            stringTable[28],
            stringTable[29],
            stringTable[30],
            stringTable[31],
            stringTable[32],
            stringTable[33],
            stringTable[34],
            stringTable[35],
            stringTable[36],
            stringTable[37],
            stringTable[38],
            stringTable[39],
            stringTable[40],
            stringTable[41],
            stringTable[42],
            stringTable[43],
            stringTable[44],
            stringTable[45],
            stringTable[46],
            stringTable[47],
            stringTable[48],
            stringTable[49],
            stringTable[50],
            stringTable[51],
            stringTable[52],
            stringTable[53],
            stringTable[54],
            stringTable[55],
            stringTable[56],
            stringTable[57],
            stringTable[58],
            stringTable[59],
            stringTable[60],
            stringTable[61],
            stringTable[62],
            stringTable[63],
            stringTable[64],
            stringTable[65],
            stringTable[66],
            stringTable[67],
            stringTable[68],
            stringTable[69],
            stringTable[70],
            stringTable[71],
            stringTable[72],
            stringTable[73],
            stringTable[74],
            stringTable[75],
            stringTable[76],
            stringTable[77],
            stringTable[78],
            stringTable[79],
            stringTable[80],
            stringTable[81],
            stringTable[82],
            stringTable[83],
            stringTable[84],
            stringTable[85],
            stringTable[86],
            stringTable[87],
            stringTable[88],
            stringTable[89],
            stringTable[90],
            stringTable[91],
            stringTable[92],
            stringTable[93],
            stringTable[94],
            stringTable[95],
            stringTable[96],
            stringTable[97],
            stringTable[98],
            stringTable[99],
            stringTable[100],
            stringTable[101],
            stringTable[102],
            stringTable[103],
            stringTable[104],
            stringTable[105],
            stringTable[106],
            stringTable[107],
            stringTable[108],
            stringTable[109],
            stringTable[110],
            stringTable[111],
            stringTable[112],
            stringTable[113],
            stringTable[114],
            stringTable[115],
            stringTable[116],
            stringTable[117],
            stringTable[118],
            stringTable[119],
            stringTable[120],
            stringTable[121],
            stringTable[122],
            stringTable[123],
            stringTable[124],
            stringTable[125],
            stringTable[126],
            stringTable[127],
            stringTable[128],
            stringTable[129],
            stringTable[130],
            stringTable[131],
            stringTable[132],
            stringTable[133],
            stringTable[134],
            stringTable[135],
            stringTable[136],
            stringTable[137],
            stringTable[138],
            stringTable[139],
            stringTable[140],
            stringTable[141],
            stringTable[142],
            stringTable[143],
            stringTable[144],
            stringTable[145],
            stringTable[146],
            stringTable[147],
            stringTable[148],
            stringTable[149],
            stringTable[150],
            stringTable[151]
    );

    // Skipped while looting unless alching is enabled
    public static final List<String> alchItems = Arrays.asList(
            stringTable[2],
            stringTable[3],
            stringTable[4],
            stringTable[5],
            stringTable[6],
            stringTable[7],
            stringTable[8],
            stringTable[9],
            stringTable[10],
            stringTable[11],
            stringTable[12],
            stringTable[13],
            stringTable[14]
    );

    private static final List<String> excludedItems = Arrays.asList(
            stringTable[152],
            stringTable[153],
            stringTable[154]
    );

    @Inject
    public LootHandler(SquireShamanHelper context, SquireShamanConfig config)
    {
        this.context = context;
        this.config = config;
    }

    public boolean isExcluded(TileItem item)
    {
        return excludedItems.contains(item.getName());
    }

    public Optional<TileItem> findBestTileItem()
    {
        List<TileItem> tileItems = TileItems.getAll(item -> context.getRoom().getArea().contains(item.getWorldLocation()) &&
                                                            item.getName() != null &&
                                                            lootItems.contains(item.getName()));

        return tileItems.stream()
                .filter(item -> NPCs.getNearest(npc ->
                        npc.getName().equals(stringTable[1]) &&
                        npc.getWorldArea()
                                .contains(item)) == null)
                .filter(item -> config.alch() || !alchItems.contains(item.getName()))
                .max(Comparator
                             .comparingInt((TileItem o) -> Prices.getItemPrice(o.getId()) * o.getQuantity())
                             .thenComparingDouble(o -> -o
                                     .getWorldLocation()
                                     .distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    public Optional<Item> findCheapestItem()
    {
        List<Item> items = Inventory.getAll(item -> item.getName() != null &&
                                                    itemValues.containsKey(item.getName()));

        return items.stream()
                .filter(item -> !item.getName().equals(stringTable[0]))
                .min(Comparator.comparingInt(item -> itemValues.get(item.getName()) * item.getQuantity()));
    }

    public boolean isLessValuable(Item item, TileItem prioItem)
    {
        return itemValues.get(item.getName()) * item.getQuantity()
                < itemValues.get(prioItem.getName()) * prioItem.getQuantity();
    }

    private static final HashMap<String, Integer> itemValues = new StringTable();

    private static void initIntConstants() {
        intConstants = new int[156];
        intConstants[0] = 1;
        intConstants[1] = 0;
        intConstants[2] = 13;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 8;
        intConstants[10] = 9;
        intConstants[11] = 10;
        intConstants[12] = 11;
        intConstants[13] = 12;
        intConstants[14] = 14;
        intConstants[15] = 137;
        intConstants[16] = 15;
        intConstants[17] = 16;
        intConstants[18] = 17;
        intConstants[19] = 18;
        intConstants[20] = 19;
        intConstants[21] = 20;
        intConstants[22] = 21;
        intConstants[23] = 22;
        intConstants[24] = 23;
        intConstants[25] = 24;
        intConstants[26] = 25;
        intConstants[27] = 26;
        intConstants[28] = 27;
        intConstants[29] = 28;
        intConstants[30] = 29;
        intConstants[31] = 30;
        intConstants[32] = 31;
        intConstants[33] = 32;
        intConstants[34] = 33;
        intConstants[35] = 34;
        intConstants[36] = 35;
        intConstants[37] = 36;
        intConstants[38] = 37;
        intConstants[39] = 38;
        intConstants[40] = 39;
        intConstants[41] = 40;
        intConstants[42] = 41;
        intConstants[43] = 42;
        intConstants[44] = 43;
        intConstants[45] = 44;
        intConstants[46] = 45;
        intConstants[47] = 46;
        intConstants[48] = 47;
        intConstants[49] = 48;
        intConstants[50] = 49;
        intConstants[51] = 50;
        intConstants[52] = 51;
        intConstants[53] = 52;
        intConstants[54] = 53;
        intConstants[55] = 54;
        intConstants[56] = 55;
        intConstants[57] = 56;
        intConstants[58] = 57;
        intConstants[59] = 58;
        intConstants[60] = 59;
        intConstants[61] = 60;
        intConstants[62] = 61;
        intConstants[63] = 62;
        intConstants[64] = 63;
        intConstants[65] = 64;
        intConstants[66] = 65;
        intConstants[67] = 66;
        intConstants[68] = 67;
        intConstants[69] = 68;
        intConstants[70] = 69;
        intConstants[71] = 70;
        intConstants[72] = 71;
        intConstants[73] = 72;
        intConstants[74] = 73;
        intConstants[75] = 74;
        intConstants[76] = 75;
        intConstants[77] = 76;
        intConstants[78] = 77;
        intConstants[79] = 78;
        intConstants[80] = 79;
        intConstants[81] = 80;
        intConstants[82] = 81;
        intConstants[83] = 82;
        intConstants[84] = 83;
        intConstants[85] = 84;
        intConstants[86] = 85;
        intConstants[87] = 86;
        intConstants[88] = 87;
        intConstants[89] = 88;
        intConstants[90] = 89;
        intConstants[91] = 90;
        intConstants[92] = 91;
        intConstants[93] = 92;
        intConstants[94] = 93;
        intConstants[95] = 94;
        intConstants[96] = 95;
        intConstants[97] = 96;
        intConstants[98] = 97;
        intConstants[99] = 98;
        intConstants[100] = 99;
        intConstants[101] = 100;
        intConstants[102] = 101;
        intConstants[103] = 102;
        intConstants[104] = 103;
        intConstants[105] = 104;
        intConstants[106] = 105;
        intConstants[107] = 106;
        intConstants[108] = 107;
        intConstants[109] = 108;
        intConstants[110] = 109;
        intConstants[111] = 110;
        intConstants[112] = 111;
        intConstants[113] = 112;
        intConstants[114] = 113;
        intConstants[115] = 114;
        intConstants[116] = 115;
        intConstants[117] = 116;
        intConstants[118] = 117;
        intConstants[119] = 118;
        intConstants[120] = 119;
        intConstants[121] = 120;
        intConstants[122] = 121;
        intConstants[123] = 122;
        intConstants[124] = 123;
        intConstants[125] = 124;
        intConstants[126] = 125;
        intConstants[127] = 126;
        intConstants[128] = 127;
        intConstants[129] = 128;
        intConstants[130] = 129;
        intConstants[131] = 130;
        intConstants[132] = 131;
        intConstants[133] = 132;
        intConstants[134] = 133;
        intConstants[135] = 134;
        intConstants[136] = 135;
        intConstants[137] = 136;
        intConstants[138] = 138;
        intConstants[139] = 139;
        intConstants[140] = 140;
        intConstants[141] = 141;
        intConstants[142] = 142;
        intConstants[143] = 143;
        intConstants[144] = 144;
        intConstants[145] = 145;
        intConstants[146] = 146;
        intConstants[147] = 147;
        intConstants[148] = 148;
        intConstants[149] = 149;
        intConstants[150] = 150;
        intConstants[151] = 151;
        intConstants[152] = 152;
        intConstants[153] = 153;
        intConstants[154] = 154;
        intConstants[155] = 155;
    }

    private static String decodeXorBase64(final String b64Encrypted, final String strKey) {
        final String encrypted = new String(Base64.getDecoder().decode(b64Encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        final char[] keyChars = strKey.toCharArray();

        int j = intConstants[1];
        for (char encryptedChar : encrypted.toCharArray()) {
            decrypted.append((char)(encryptedChar ^ keyChars[j % keyChars.length]));
            j++;
        }

        return String.valueOf(decrypted);
    }

    private static String decryptBase64Cipher(final String encrypted, final String strKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(strKey.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String decryptDes(final String encrypted, final String strKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(strKey.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void initStringTable() {
        stringTable = new String[intConstants[155]];
        stringTable[intConstants[1]] = decodeXorBase64("", "");
        stringTable[intConstants[0]] = decodeXorBase64("", "");
        stringTable[intConstants[3]] = decodeXorBase64("", "");
        stringTable[intConstants[4]] = decryptBase64Cipher("", "");
        stringTable[intConstants[5]] = decryptBase64Cipher("", "");
        stringTable[intConstants[6]] = decryptDes("", "");
        stringTable[intConstants[7]] = decryptBase64Cipher("", "");
        stringTable[intConstants[8]] = decryptBase64Cipher("", "");
        stringTable[intConstants[9]] = decryptDes("", "");
        stringTable[intConstants[10]] = decryptDes("", "");
        stringTable[intConstants[11]] = decryptDes("", "");
        stringTable[intConstants[12]] = decryptBase64Cipher("", "");
        stringTable[intConstants[13]] = decryptDes("", "");
        stringTable[intConstants[2]] = decryptDes("", "");
        stringTable[intConstants[14]] = decodeXorBase64("", "");
        stringTable[intConstants[16]] = decryptBase64Cipher("", "");
        stringTable[intConstants[17]] = decryptDes("", "");
        stringTable[intConstants[18]] = decryptDes("", "");
        stringTable[intConstants[19]] = decodeXorBase64("", "");
        stringTable[intConstants[20]] = decryptDes("", "");
        stringTable[intConstants[21]] = decryptBase64Cipher("", "");
        stringTable[intConstants[22]] = decryptBase64Cipher("", "");
        stringTable[intConstants[23]] = decryptDes("", "");
        stringTable[intConstants[24]] = decodeXorBase64("", "");
        stringTable[intConstants[25]] = decryptDes("", "");
        stringTable[intConstants[26]] = decodeXorBase64("", "");
        stringTable[intConstants[27]] = decodeXorBase64("", "");
        stringTable[intConstants[28]] = decodeXorBase64("", "");
        stringTable[intConstants[29]] = decryptBase64Cipher("", "");
        stringTable[intConstants[30]] = decryptBase64Cipher("", "");
        stringTable[intConstants[31]] = decryptDes("", "");
        stringTable[intConstants[32]] = decryptDes("", "");
        stringTable[intConstants[33]] = decryptBase64Cipher("", "");
        stringTable[intConstants[34]] = decodeXorBase64("", "");
        stringTable[intConstants[35]] = decryptDes("", "");
        stringTable[intConstants[36]] = decryptDes("", "");
        stringTable[intConstants[37]] = decodeXorBase64("", "");
        stringTable[intConstants[38]] = decodeXorBase64("", "");
        stringTable[intConstants[39]] = decryptDes("", "");
        stringTable[intConstants[40]] = decodeXorBase64("", "");
        stringTable[intConstants[41]] = decodeXorBase64("", "");
        stringTable[intConstants[42]] = decryptBase64Cipher("", "");
        stringTable[intConstants[43]] = decodeXorBase64("", "");
        stringTable[intConstants[44]] = decodeXorBase64("", "");
        stringTable[intConstants[45]] = decodeXorBase64("", "");
        stringTable[intConstants[46]] = decodeXorBase64("", "");
        stringTable[intConstants[47]] = decryptDes("", "");
        stringTable[intConstants[48]] = decodeXorBase64("", "");
        stringTable[intConstants[49]] = decryptBase64Cipher("", "");
        stringTable[intConstants[50]] = decryptBase64Cipher("", "");
        stringTable[intConstants[51]] = decryptBase64Cipher("", "");
        stringTable[intConstants[52]] = decryptBase64Cipher("", "");
        stringTable[intConstants[53]] = decryptBase64Cipher("", "");
        stringTable[intConstants[54]] = decryptBase64Cipher("", "");
        stringTable[intConstants[55]] = decryptDes("", "");
        stringTable[intConstants[56]] = decodeXorBase64("", "");
        stringTable[intConstants[57]] = decryptBase64Cipher("", "");
        stringTable[intConstants[58]] = decryptBase64Cipher("", "");
        stringTable[intConstants[59]] = decodeXorBase64("", "");
        stringTable[intConstants[60]] = decodeXorBase64("", "");
        stringTable[intConstants[61]] = decryptBase64Cipher("", "");
        stringTable[intConstants[62]] = decryptBase64Cipher("", "");
        stringTable[intConstants[63]] = decryptBase64Cipher("", "");
        stringTable[intConstants[64]] = decodeXorBase64("", "");
        stringTable[intConstants[65]] = decryptBase64Cipher("", "");
        stringTable[intConstants[66]] = decryptBase64Cipher("", "");
        stringTable[intConstants[67]] = decryptDes("", "");
        stringTable[intConstants[68]] = decodeXorBase64("", "");
        stringTable[intConstants[69]] = decodeXorBase64("", "");
        stringTable[intConstants[70]] = decryptDes("", "");
        stringTable[intConstants[71]] = decryptBase64Cipher("", "");
        stringTable[intConstants[72]] = decryptDes("", "");
        stringTable[intConstants[73]] = decodeXorBase64("", "");
        stringTable[intConstants[74]] = decryptDes("", "");
        stringTable[intConstants[75]] = decryptDes("", "");
        stringTable[intConstants[76]] = decryptDes("", "");
        stringTable[intConstants[77]] = decryptBase64Cipher("", "");
        stringTable[intConstants[78]] = decodeXorBase64("", "");
        stringTable[intConstants[79]] = decryptBase64Cipher("", "");
        stringTable[intConstants[80]] = decryptBase64Cipher("", "");
        stringTable[intConstants[81]] = decryptBase64Cipher("", "");
        stringTable[intConstants[82]] = decryptBase64Cipher("", "");
        stringTable[intConstants[83]] = decryptBase64Cipher("", "");
        stringTable[intConstants[84]] = decodeXorBase64("", "");
        stringTable[intConstants[85]] = decryptDes("", "");
        stringTable[intConstants[86]] = decryptDes("", "");
        stringTable[intConstants[87]] = decryptDes("", "");
        stringTable[intConstants[88]] = decryptBase64Cipher("", "");
        stringTable[intConstants[89]] = decryptDes("", "");
        stringTable[intConstants[90]] = decodeXorBase64("", "");
        stringTable[intConstants[91]] = decryptDes("", "");
        stringTable[intConstants[92]] = decryptBase64Cipher("", "");
        stringTable[intConstants[93]] = decodeXorBase64("", "");
        stringTable[intConstants[94]] = decodeXorBase64("", "");
        stringTable[intConstants[95]] = decryptDes("", "");
        stringTable[intConstants[96]] = decodeXorBase64("", "");
        stringTable[intConstants[97]] = decryptBase64Cipher("", "");
        stringTable[intConstants[98]] = decodeXorBase64("", "");
        stringTable[intConstants[99]] = decryptDes("", "");
        stringTable[intConstants[100]] = decryptBase64Cipher("", "");
        stringTable[intConstants[101]] = decryptDes("", "");
        stringTable[intConstants[102]] = decodeXorBase64("", "");
        stringTable[intConstants[103]] = decryptDes("", "");
        stringTable[intConstants[104]] = decryptBase64Cipher("", "");
        stringTable[intConstants[105]] = decryptDes("", "");
        stringTable[intConstants[106]] = decryptDes("", "");
        stringTable[intConstants[107]] = decryptDes("", "");
        stringTable[intConstants[108]] = decodeXorBase64("", "");
        stringTable[intConstants[109]] = decryptBase64Cipher("", "");
        stringTable[intConstants[110]] = decryptDes("", "");
        stringTable[intConstants[111]] = decodeXorBase64("", "");
        stringTable[intConstants[112]] = decryptBase64Cipher("", "");
        stringTable[intConstants[113]] = decryptDes("", "");
        stringTable[intConstants[114]] = decryptBase64Cipher("", "");
        stringTable[intConstants[115]] = decodeXorBase64("", "");
        stringTable[intConstants[116]] = decodeXorBase64("", "");
        stringTable[intConstants[117]] = decryptDes("", "");
        stringTable[intConstants[118]] = decryptDes("", "");
        stringTable[intConstants[119]] = decryptBase64Cipher("", "");
        stringTable[intConstants[120]] = decryptDes("", "");
        stringTable[intConstants[121]] = decryptDes("", "");
        stringTable[intConstants[122]] = decryptBase64Cipher("", "");
        stringTable[intConstants[123]] = decryptBase64Cipher("", "");
        stringTable[intConstants[124]] = decryptDes("", "");
        stringTable[intConstants[125]] = decryptBase64Cipher("", "");
        stringTable[intConstants[126]] = decodeXorBase64("", "");
        stringTable[intConstants[127]] = decryptBase64Cipher("", "");
        stringTable[intConstants[128]] = decryptDes("", "");
        stringTable[intConstants[129]] = decryptDes("", "");
        stringTable[intConstants[130]] = decodeXorBase64("", "");
        stringTable[intConstants[131]] = decodeXorBase64("", "");
        stringTable[intConstants[132]] = decodeXorBase64("", "");
        stringTable[intConstants[133]] = decodeXorBase64("", "");
        stringTable[intConstants[134]] = decryptDes("", "");
        stringTable[intConstants[135]] = decryptBase64Cipher("", "");
        stringTable[intConstants[136]] = decodeXorBase64("", "");
        stringTable[intConstants[137]] = decryptDes("", "");
        stringTable[intConstants[15]] = decryptBase64Cipher("", "");
        stringTable[intConstants[138]] = decryptDes("", "");
        stringTable[intConstants[139]] = decryptBase64Cipher("", "");
        stringTable[intConstants[140]] = decryptDes("", "");
        stringTable[intConstants[141]] = decryptBase64Cipher("", "");
        stringTable[intConstants[142]] = decryptBase64Cipher("", "");
        stringTable[intConstants[143]] = decodeXorBase64("", "");
        stringTable[intConstants[144]] = decryptDes("", "");
        stringTable[intConstants[145]] = decryptDes("", "");
        stringTable[intConstants[146]] = decryptBase64Cipher("", "");
        stringTable[intConstants[147]] = decryptBase64Cipher("", "");
        stringTable[intConstants[148]] = decryptDes("", "");
        stringTable[intConstants[149]] = decodeXorBase64("", "");
        stringTable[intConstants[150]] = decryptBase64Cipher("", "");
        stringTable[intConstants[151]] = decodeXorBase64("", "");
        stringTable[intConstants[152]] = decryptBase64Cipher("", "");
        stringTable[intConstants[153]] = decodeXorBase64("", "");
        stringTable[intConstants[154]] = decryptBase64Cipher("", "");
    }

}
