/*
 * Walks the player to the shaman room before the rest of the loop runs, returning false or true
 * from run to the task framework. Each tick it checks, in order: already in the room, a low-energy
 * item use, the inventory setup, other players in the room, and finally walking. Constants and two
 * strings used by run are built once in a static block; the strings are decrypted from Base64 text
 * with DES or Blowfish keys taken from MD5 digests. World hops go through a target world id kept
 * on the plug-in.
 */
package app.shaman.loot;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamansPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.World;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to shamans", priority = 10, blocking = true)
public class WalkToShamansTask extends Task {
    private final SquireShamansPlugin plugin;

    // Constant obfuscation
    private static int[] ints;

    static {
// Order matters: the int table must exist before any slot is set, ints[4] must be set before it
// sizes the string array, and ints[0] and ints[2] must be set before decryptStrings uses them as
// indices.
initIntTable(); initDesKeyLength(); initStringCount(); initRemainingInts(); initStringTable(); decryptStrings();


    }

    // String obfuscation
    private static String[] strings;

private static void initIntTable(){
    
    ints = new int[6];
}private static void initStringTable(){
    
    strings = new String[(ints[4^0])];
}private static void initDesKeyLength(){
    
    // Gives 8, the byte length of a DES key, used to cut down the 16-byte MD5 digest.
    ints[5] = (1^0)<<3;
}private static void initStringCount(){
    
    // Gives 2, the number of decrypted string slots.
    ints[4] = (1^0)<<1;
}@SuppressWarnings("all")private static String decryptDes(String strToDecrypt, String key){
 try
    {
      // Create default ByteKey using the key specified
      SecretKeySpec byteKey= new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest
        (key.getBytes(StandardCharsets.UTF_8)),ints[5]),"DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, byteKey);
      // Decode base64 to get bytes
      byte[] bytes = Base64.getDecoder().decode(
        strToDecrypt.getBytes(StandardCharsets.UTF_8)
      );
      byte[] decrypted = cipher.doFinal(bytes);
      return new String(decrypted, StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return null;}private static void initRemainingInts() {
    ints[3] = -(1^0);
    ints[2] = 1^0;
    // 16 XOR 4 gives 20, the run-energy threshold; the next line gives 1 AND 2, which is 0.
    ints[1] = ((1^0)<<4)^((1^0)<<2);
    ints[0] = (1^0)&((1^0)<<1);
}@SuppressWarnings("all")private static void decryptStrings(){
    
    strings[ints[0]] = decryptDes("f4xDFm0nJG0=","OeQlw");
    strings[ints[2]] = decryptBlowfish("iXo1Fot68mY=","LFYDP");

    


}@SuppressWarnings("all")private static String decryptBlowfish(String strToDecrypt, String key){
    try
    {
        // Create default ByteKey using the key specified
        SecretKeySpec byteKey= new SecretKeySpec(MessageDigest.getInstance("MD5").digest
                (key.getBytes(StandardCharsets.UTF_8)),"Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE,byteKey);
        // Decode base64 to get bytes
        byte[] bytes = Base64.getDecoder().decode(
                strToDecrypt.getBytes(StandardCharsets.UTF_8)
        );
        byte[] decrypted = cipher.doFinal(bytes);
        return new String(decrypted, StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }

    return null;
}

    private final SquireShamanHelper context;

    @Inject
    public WalkToShamansTask(SquireShamanHelper context, SquireShamansPlugin plugin) {
        this.context = context;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        if (context.isPlayerInRoom()) {
            // ints[0] is 0, so this returns false; ints[2] is 1, so the other returns give true.
            return ints[0] != 0;
        }

        // Use the matching inventory item when run energy is low and not already boosted
        Item item = Inventory.getFirst(x -> x.getName().startsWith(strings[ints[2]]));
        if (item != null
                && !Movement.isStaminaBoosted()
                && Movement.getRunEnergy() <= ints[1]) {
            item.interact(strings[ints[0]]);
            return ints[2] != 0;
        }

        // Returns false when the inventory does not match the setup built by the helper.
        if (!context.buildInventorySetup().matchesInventory()) {
            return ints[0] != 0;
        }

        final ShamanArea area = context.getRoom();
        // Another player is already in the area, so switch worlds
        if (Players.getNearest(x -> area.getArea().contains(x) && x != Players.getLocal()) != null) {
            hopToShamansWorld();
            return ints[0] != 0;
        }

        if (Movement.shouldWalk()) {
            Movement.walkTo(area.getDestination());
            return ints[2] != 0;
        }

        return ints[2] != 0;
    }

    private void hopToShamansWorld() {
        // The plug-in holds the target world id, with ints[3] (-1) meaning none is chosen.
        int targetWorld = plugin.getTargetWorld();
        // Arriving on the target world clears it to -1 and skips hopping, so the next hop picks a
        // new world.
        if (Worlds.getCurrentId() == targetWorld) {
            plugin.setTargetWorld(ints[3]);
            return;
        }

        World world;
        if (targetWorld != ints[3]) {
            world = Worlds.getFirst(targetWorld);
        } else {
            // With no target, the first normal members world with an id above the current one is
            // chosen. For example, from world 300 any world above 300 qualifies.
            world = Worlds.getFirst(x -> x.isNormal() && x.isMembers() && x.getId() > Worlds.getCurrentId());
        }

        if (world == null) {
            // If no higher world exists, this falls back to the first normal members world; if
            // there is none, no hop happens.
            world = Worlds.getFirst(x -> x.isNormal() && x.isMembers());
            if (world == null) {
                return;
            }
        }

        Worlds.hopTo(world);
    }
}
