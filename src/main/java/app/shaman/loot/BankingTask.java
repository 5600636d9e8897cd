/*
 * Decides on each run whether to bank and carries out one banking step. It returns false without
 * acting if an NPC named by actions[0] is nearby, if the helper reports the player in the room, if
 * the helper's inventory setup already matches, if the object with BANK_OBJECT_ID is missing or
 * more than 10 tiles away, or if Movement.shouldWalk() is false. Otherwise it performs exactly one
 * step per call: equip a carried weapon, open the bank through the object, or withdraw the setup.
 * The static block must fill constants first, because actions and BANK_OBJECT_ID both read from
 * it.
 */
package app.shaman.loot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Banking")
public class BankingTask extends Task {
	private static final Logger LOG = LoggerFactory.getLogger(BankingTask.class);
	/**
	 * Assigned from constants[2] in the static block, so it is only valid once initConstants has
	 * run.
	 */
	public static final int BANK_OBJECT_ID;
	private static String[] actions;
	/**
	 * Holds both array indices and plain values; for example, constants[3] = 10 is the distance
	 * limit, and constants[4] = 2 serves as both an actions index and the sleep argument.
	 */
	private static int[] constants;
	
	private static void initConstants() {
		 constants = new int[6];
		 constants[0] = 1;
		 constants[1] = 0;
		 constants[2] = 26711;
		 constants[3] = 10;
		 constants[4] = 2;
		 constants[5] = 3;
	}
	
	private static boolean isNotNull(Object o) {
		return o != null;
	}
	
	private static boolean isNull(Object o) {
		return o == null;
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	private static boolean isZero(int i) {
		return i == 0;
	}
	
	private static boolean isEqual(int i1, int i2) {
		return i1 == i2;
	}
	
	private static boolean notEquals(int i1, int i2) {
		return i1 != i2;
	}
	
	private static boolean isGreater(int i1, int i2) {
		return i1 > i2;
	}
	
	private static boolean isLess(int i1, int i2) {
		return i1 < i2;
	}

	private final SquireShamansPlugin plugin;
	private final SquireShamanHelper helper;
	private final SquireShamanConfig config;

	@Inject
	public BankingTask(SquireShamansPlugin plugin, SquireShamanHelper helper, SquireShamanConfig config) {
		this.plugin = plugin;
		this.helper = helper;
		this.config = config;
	}

		
	/**
	 * Base64-decodes the input as UTF-8, then XORs each char with the key char at k modulo the key
	 * length, so the key repeats; with a 3-char key, input char 4 uses key char 1.
	 */
	private static String xorDecode(String base64Input, String key) {
		byte[] decodedBytes = Base64.getDecoder().decode(base64Input.getBytes(StandardCharsets.UTF_8));
		String decodedInput = new String(decodedBytes, StandardCharsets.UTF_8);

		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyCharLength = keyChars.length;
		int k = 0;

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
	
	/**
	 * Slots are reached through constants: constants[1] = 0, constants[0] = 1 and constants[4] =
	 * 2. run uses slot 0 as the NPC name, slot 1 for the weapon interaction and slot 2 for the
	 * bank object interaction.
	 */
	private static void initActions() {
		 actions = new String[3];
		 actions[constants[1]] = xorDecode("", "");
		 actions[constants[0]] = xorDecode("", "");
		 actions[constants[4]] = xorDecode("", "");
	}
	
	
	static {
		initConstants();
		initActions();
		BANK_OBJECT_ID = constants[2];
	}

	@Override
	public boolean run() {
		// only bank when no such NPC is nearby and the player is not in the room
		if (isNotNull(NPCs.getNearest(actions[0])) || isNonZero(helper.isPlayerInRoom() ? 1 : 0)) {
			return false;
		}

		// Check if inventory setup matches current inventory before trying to bank
		var invSetup = helper.buildInventorySetup();
		if (isNonZero(invSetup.matchesInventory() ? 1 : 0)) {
			// skip if inventory matches setup
			return false;
		}

		// get nearest bank tile object
		TileObject booth = TileObjects.getNearest(BANK_OBJECT_ID);
		// Only a distance strictly greater than 10 bails out; a distance of exactly 10 proceeds.
		if (isNull(booth) || isGreater(booth.distanceTo(Players.getLocal()), constants[3])) {
			return false;
		}

		// check if player is moving
		if (isZero(Movement.shouldWalk() ? 1 : 0)) {
			return false;
		}

		// Matches an item whose id equals either the configured weapon or the plugin's weapon id.
		var inventoryWeapon = Inventory.getFirst(f -> isEqual(f.getId(), config.weapon())
				|| isEqual(f.getId(), plugin.getWeaponId()));
		// Equipping comes before opening the bank, and returning true ends this run; a later run
		// continues with banking once the weapon is equipped.
		if (isNotNull(inventoryWeapon) && isZero(Equipment.contains(new int[] { inventoryWeapon.getId() }) ? 1 : 0)) {
			inventoryWeapon.interact(actions[1]);
			return true;
		}

		// check if bank is open
		if (isZero(Bank.isOpen() ? 1 : 0)) {
			booth.interact(actions[2]);
			return true;
		}

		// withdraw inventory setup items
		invSetup.withdraw();

		// Calls sleep(2) through constants[4] after the withdraw request.
		sleep(constants[4]);

		return true;
	}

}
