package app.shaman.loot;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.widgets.Prayers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
    name = "Restoring Prayer",
	priority = 11,
    blocking = true
)
public class RestorePrayerTask extends Task
{
	private static final Logger LOG = LoggerFactory.getLogger(RestorePrayerTask.class);
	private static String[] actions;
	private static int[] constants;
	
	
	private static void initConstants() {
		 constants = new int[10];
		 constants[0] = 0;
		 constants[1] = 2604;
		 constants[2] = 3208;
		 constants[3] = 1;
		 constants[4] = 3;
		 constants[5] = 29239;
		 constants[6] = 29240;
		 constants[7] = 2;
		 constants[8] = 29241;
		 constants[9] = 8;
	}
	
	private static boolean isEqual(int i1, int i2) {
		return i1 == i2;
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	private static boolean isNull(Object o) {
		return o == null;
	}
	
	private static boolean isLess(int i1, int i2) {
		return i1 < i2;
	}
	
	private static String xorDecode(String base64Input, String key) {
		byte[] decodedBytes = Base64.getDecoder().decode(base64Input.getBytes(StandardCharsets.UTF_8));
		String decodedInput = new String(decodedBytes, StandardCharsets.UTF_8);

		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyCharLength = keyChars.length;
		int k = constants[0];

		char[] inputChars = decodedInput.toCharArray();
		int length = inputChars.length;
		// Loop through each character in the input string
		for (int i = 0; isLess(i, length); i++) {
			char c = inputChars[i];
			// XOR the current character with the corresponding key character and append
			// result to output
			output.append((char) (c ^ keyChars[k % keyCharLength]));

			// Increment the key index
			k++;
		}

		return String.valueOf(output);
	}

	
	private static String desDecrypt(String encryptedString, String secretKey) {
		try {
			// Define the encryption key using the provided secret key
			SecretKeySpec key = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
							constants[9]),
					"DES");

			// Initialize the cipher for decryption using DES algorithm
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);

			// Decrypt the input string using the initialized cipher
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Print the stack trace in case of an exception
			e.printStackTrace();
		}
		return null;
	}
	
	private static void initActions() {
		 actions = new String[3];
 		 actions[constants[0]] = desDecrypt("", "");
 		 actions[constants[3]] = desDecrypt("", "");
 		 actions[constants[7]] = xorDecode("", "");
	}
	
	static {
		initConstants();
		initActions();
	}

	@Override
	public boolean run()
	{
		int currentLevel = Skills.getBoostedLevel(Skill.PRAYER);
		int maxLevel = Skills.getLevel(Skill.PRAYER);

		if (isEqual(currentLevel, maxLevel))
		{
			// restored prayer
			return false;
		}

		var worldPoint = new WorldPoint(constants[1], constants[2], constants[0]);
		TileObject pool = TileObjects.getFirstAt(worldPoint, actions[constants[0]]);
		if (isNull(pool))
		{
			// fall back to the nearest pool
			pool = TileObjects.getNearest(constants[5], constants[6], constants[8]);
			if (isNull(pool))
			{
				return false;
			}
		}

		// If quick prayers are on
		if (isNonZero(Prayers.isQuickPrayerEnabled() ? 1 : 0))
		{
			Prayers.toggleQuickPrayer(constants[0] != 0);
			return true;
		}

		// quick prayers are off so interact with the pool
		pool.interact(actions[constants[3]], actions[constants[7]]);

		return true;
	}
}
