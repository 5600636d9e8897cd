/*
 * Builds a string-to-integer map whose keys are recovered from encoded text when the class loads.
 * A static initializer first fills an int array, then uses it to size and fill a string array,
 * choosing one of three decoders per slot. The constructor then inserts pairs looked up through
 * both arrays. All state is static and shared by every instance, so each new instance repeats the
 * same inserts from the same arrays.
 */
package app.shaman.loot;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class StringTable extends HashMap<String, Integer> {

    /**
     * Serves as array indexes into decodedStrings and as map values, and also supplies the cipher
     * mode, the DES key length, the size of decodedStrings and the start index for XOR decoding.
     */
    private static int[] intConstants;
    /**
     * Each filled slot holds one decoder's output, and a decoder that throws leaves null in its
     * slot.
     */
    private static String[] decodedStrings;

    static {
        // Must run first, because initDecodedStrings and every decoder read intConstants, and the
        // array would still be null otherwise.
        initIntConstants();
        initDecodedStrings();
    }

    /**
     * Several keys share one value index (1, 6, 23 and 37). If two decoded keys are equal, the
     * later put overwrites the earlier. HashMap also allows one null key, so slots whose decoding
     * failed collapse into a single entry.
     */
    StringTable() {
        put(decodedStrings[intConstants[0]], intConstants[1]);
        put(decodedStrings[intConstants[2]], intConstants[1]);
        put(decodedStrings[intConstants[3]], intConstants[1]);
        put(decodedStrings[intConstants[4]], intConstants[1]);

        put(decodedStrings[intConstants[5]], intConstants[6]);

        put(decodedStrings[intConstants[7]], intConstants[6]);

        put(decodedStrings[intConstants[8]], intConstants[6]);

        put(decodedStrings[intConstants[9]], intConstants[2]);

        put(decodedStrings[intConstants[10]], intConstants[11]);
        put(decodedStrings[intConstants[12]], intConstants[13]);

        put(decodedStrings[intConstants[14]], intConstants[15]);
        put(decodedStrings[intConstants[16]], intConstants[17]);
        put(decodedStrings[intConstants[18]], intConstants[19]);
        put(decodedStrings[intConstants[20]], intConstants[21]);
        put(decodedStrings[intConstants[22]], intConstants[23]);
        put(decodedStrings[intConstants[24]], intConstants[23]);
        put(decodedStrings[intConstants[25]], intConstants[23]);
        put(decodedStrings[intConstants[26]], intConstants[23]);
        put(decodedStrings[intConstants[27]], intConstants[23]);

        put(decodedStrings[intConstants[28]], intConstants[29]);
        put(decodedStrings[intConstants[30]], intConstants[31]);

        put(decodedStrings[intConstants[32]], intConstants[33]);
        put(decodedStrings[intConstants[34]], intConstants[35]);

        put(decodedStrings[intConstants[36]], intConstants[37]);
        put(decodedStrings[intConstants[38]], intConstants[37]);

        put(decodedStrings[intConstants[39]], intConstants[40]);
        put(decodedStrings[intConstants[41]], intConstants[42]);

        put(decodedStrings[intConstants[43]], intConstants[44]);

        put(decodedStrings[intConstants[45]], intConstants[46]);
    }

    /**
     * Hashes keyHash and uses the whole digest as the key. It then Base64-decodes the input, runs
     * it through the cipher and reads the result as UTF-8. The algorithm names come from the
     * string arguments to getInstance.
     */
    private static String decryptBase64Cipher(String input, String keyHash) {
        try {
            var keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(
                keyHash.getBytes(StandardCharsets.UTF_8)
            ), "");
            var cipher = Cipher.getInstance("");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(
                Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))
            ), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as bad Base64, an unknown algorithm or bad padding, is printed,
            // and the method returns null. initDecodedStrings stores that null without checking
            // it.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptBase64Cipher, except that the digest is cut to intConstants[10] bytes
     * before it becomes a DES key. Arrays.copyOf would pad with zero bytes if the digest were
     * shorter.
     */
    private static String decryptDes(String input, String keyHash) {
        try {
            var keySpec = new SecretKeySpec(Arrays
                    .copyOf(
                            MessageDigest.getInstance("")
                                         .digest(keyHash.getBytes(StandardCharsets.UTF_8)),
                            intConstants[10]
                   ), "DES");
            var cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(
                Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))
            ), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on any failure, and the caller stores it as is.
            return null;
        }
    }

    /**
     * Sizes the array from intConstants[47]. Each index written here matches a key index read by
     * the constructor, so changing either list means changing both.
     */
    private static void initDecodedStrings() {
        decodedStrings = new String[intConstants[47]];
        decodedStrings[intConstants[0]] = xorDecode("", "");
        decodedStrings[intConstants[2]] = xorDecode("", "");
        decodedStrings[intConstants[3]] = xorDecode("", "");
        decodedStrings[intConstants[4]] = decryptDes("", "");
        decodedStrings[intConstants[5]] = decryptDes("", "");
        decodedStrings[intConstants[7]] = xorDecode("", "");
        decodedStrings[intConstants[8]] = decryptDes("", "");
        decodedStrings[intConstants[9]] = xorDecode("", "");
        decodedStrings[intConstants[10]] = decryptBase64Cipher("", "");
        decodedStrings[intConstants[12]] = decryptBase64Cipher("", "");
        decodedStrings[intConstants[14]] = decryptDes("", "");
        decodedStrings[intConstants[16]] = decryptDes("", "");
        decodedStrings[intConstants[18]] = decryptDes("", "");
        decodedStrings[intConstants[20]] = xorDecode("", "");
        decodedStrings[intConstants[22]] = xorDecode("", "");
        decodedStrings[intConstants[24]] = decryptBase64Cipher("", "");
        decodedStrings[intConstants[25]] = xorDecode("", "");
        decodedStrings[intConstants[26]] = xorDecode("", "");
        decodedStrings[intConstants[27]] = decryptBase64Cipher("", "");
        decodedStrings[intConstants[28]] = xorDecode("", "");
        decodedStrings[intConstants[30]] = decryptDes("", "");
        decodedStrings[intConstants[32]] = decryptBase64Cipher("", "");
        decodedStrings[intConstants[34]] = xorDecode("", "");
        decodedStrings[intConstants[36]] = xorDecode("", "");
        decodedStrings[intConstants[38]] = decryptDes("", "");
        decodedStrings[intConstants[39]] = decryptDes("", "");
        decodedStrings[intConstants[41]] = decryptBase64Cipher("", "");
        decodedStrings[intConstants[43]] = decryptDes("", "");
        decodedStrings[intConstants[45]] = xorDecode("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[48];
        intConstants[0] = (0xc1 ^ 0x9a) & ~(0x24 ^ 0x7f);
        // ~0 is all ones, so masking with 0x7fffffff gives Integer.MAX_VALUE.
        intConstants[1] = ~0 & 0x7fffffff;
        intConstants[2] = 1; // 1
        intConstants[3] = 2; // 2
        intConstants[4] = 3; // 3
        intConstants[5] = 8 ^ 0x3c ^ (0xa1 ^ 0x91);
        // The same pattern with bit 0 cleared gives Integer.MAX_VALUE - 1.
        intConstants[6] = ~0 & 0x7ffffffe;
        intConstants[7] = 0x5a ^ 0x70 ^ (0xe9 ^ 0xc6);
        intConstants[8] = 0x22 ^ 0x24;
        intConstants[9] = 0x61 ^ 0x66;
        intConstants[10] = 0xb4 ^ 0xc2 ^ (0x56 ^ 0x28);
        // Negates a small value and then masks it. The mask has no sign bit, so the
        // two's-complement result is always non-negative.
        intConstants[11] = -(0xa5 ^ 0xac) & (~0x3201 & 0x1fef9);
        intConstants[12] = 0xa6 ^ 0xaf ^ (0x73 ^ 0x3c) & ~(0x5e ^ 0x11);
        intConstants[13] = -(~0x4082 & 0x5d83) & (~0x6006 & 0x1ffbe);
        intConstants[14] = 0x2f ^ 0x25;
        intConstants[15] = ~0x2000 & 0x98b67f;
        intConstants[16] = 0x93 ^ 0x98;
        intConstants[17] = ~0x4101 & 0x98d77f;
        intConstants[18] = 0x54 ^ 0x58;
        intConstants[19] = -(~0x1034 & 0x3135) & (~0x882 & 0x98bfff);
        intConstants[20] = 0x52 ^ 0x5f;
        intConstants[21] = ~0x2902 & 0x98bf7e;
        intConstants[22] = 0x28 ^ 0x26;
        intConstants[23] = ~0x4155 & 0x1c7f5;
        intConstants[24] = 0x58 ^ 0x57;
        intConstants[25] = 0x3e ^ 0x2e;
        intConstants[26] = 0x64 ^ 0xd ^ (0x5d ^ 0x25);
        intConstants[27] = 0xa ^ 5 ^ (0x50 ^ 0x4d);
        // Parses as (141 + 65 - 198 + 140) ^ (132 + 61 - 160 + 102), because addition binds before
        // XOR.
        intConstants[28] = 141 + 65 - 198 + 140 ^ 132 + 61 - 160 + 102;
        intConstants[29] = ~0x287 & 0x1cb8f;
        intConstants[30] = 0xbe ^ 0xaa;
        intConstants[31] = -(~0x6244 & 0x6747) & (~1 & 0x17feb);
        intConstants[32] = 101 + 41 - 25 + 65 ^ 9 + 108 - 90 + 136;
        intConstants[33] = -(50 + 159 - 48 + 0) & (~0x84c & 0x17fec);
        intConstants[34] = 0x98 ^ 0x8e;
        intConstants[35] = ~8 & 0x16f38;
        intConstants[36] = 0x8e ^ 0x86 ^ (0xaf ^ 0xb0);
        intConstants[37] = ~0x1435 & 0x17f7d;
        intConstants[38] = 0x62 ^ 0x7a;
        intConstants[39] = 0x66 ^ 0x51 ^ (0xac ^ 0x82);
        intConstants[40] = -(~0xa70 & 0x4afe) & (~0x32 & 0x5fff);
        intConstants[41] = 4 + 55 - -69 + 18 ^ 117 + 33 - 79 + 65;
        intConstants[42] = -(~0x164a & 0x3e5f) & (~0x402 & 0x2ffe);
        intConstants[43] = 51 + 79 - 127 + 166 ^ 62 + 103 - 7 + 20;
        intConstants[44] = ~0x380f & 0x3cbf;
        intConstants[45] = 4 ^ 0x18;
        intConstants[46] = -(~0x400 & 0x6ccd) & (~0x13 & 0x6bff);
        intConstants[47] = 0x9e ^ 0x83;
    }

    /**
     * A plain comparison, used as the loop condition in xorDecode.
     */
    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    /**
     * Base64-decodes the input and reads it as UTF-8. It then XORs each resulting char with the
     * key, cycling through the key. With a two-char key, three input chars use key positions 0, 1,
     * 0.
     */
    private static String xorDecode(String encoded, String decodeKey) {
        // The XOR acts on UTF-16 chars after UTF-8 decoding, not on raw bytes. Malformed byte
        // sequences therefore turn into replacement chars before the XOR.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        var result = new StringBuilder();
        var keyChars = decodeKey.toCharArray();
        // keyIndex and i start at the same index and advance together, one step per char.
        int keyIndex = intConstants[0];
        char[] charArray = encoded.toCharArray();
        int i = intConstants[0];
        int arrayLength = charArray.length;
        while (isLessThan(i, arrayLength)) {
            char encodedChar = charArray[i];
            // For example, 'A' (0x41) XOR 'a' (0x61) gives 0x20, a space.
            result.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(result);
    }
}
