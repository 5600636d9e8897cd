package app.shaman.loot;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
    name = "Curing Poison",
    priority = 2
)
public class CurePoisonTask extends Task
{
	private static final Logger LOG = LoggerFactory.getLogger(CurePoisonTask.class);
	private static String[] actions;
	private static int[] constants;
	
	
	private static void initConstants() {
		 constants = new int[5];
		 constants[0] = 0;
		 constants[1] = 1;
		 constants[2] = 2;
		 constants[3] = 3;
		 constants[4] = 8;
	}
	
	private static boolean isZero(int i) {
		return i == 0;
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

	private static String desDecryptBlankKey(String encryptedString, String secretKey) {
		try {
			// Define the encryption key using the provided secret key
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
					"");

			// Initialize the cipher for decryption using an empty algorithm
			Cipher cipher = Cipher.getInstance("");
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
		for (int i = constants[0]; isLess(i, length); i++) {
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
							constants[4]),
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
 		 actions[constants[0]] = desDecryptBlankKey("", "");
 		 actions[constants[1]] = desDecrypt("", "");
 		 actions[constants[2]] = xorDecode("", "");
	}
	
	static {
		initConstants();
		initActions();
	}

	@Override
	public boolean run()
	{
		if (isZero(Combat.isPoisoned() ? 1 : 0))
		{
			// not poisoned
			return false;
		}

		// search for a matching potion with the wanted action
		var potion = Inventory.getFirst(
				i -> isNonZero(i.getName().toLowerCase().contains(actions[constants[1]]) ? 1 : 0)
						&& isNonZero(
								i.hasAction(
										new String[]
				{ actions[constants[2]] }) ? 1 : 0));
		if (isNull(potion))
		{
			// no potion
			return false;
		}

		// use the potion
		potion.interact(actions[constants[0]]);
		return true;
	}
}
