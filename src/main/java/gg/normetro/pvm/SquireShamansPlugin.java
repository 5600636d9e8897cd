package gg.normetro.pvm;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.pvm.overlay.ShamanInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.shaman.loot.WalkToBank;
import app.shaman.loot.WalkToShamansTask;
import app.shaman.loot.BankingTask;
import app.shaman.loot.RestorePrayerTask;
import app.shaman.loot.CurePoisonTask;
import app.shaman.loot.DrinkPrayerPotionTask;
import app.shaman.loot.DrinkRangePotionTask;
import app.shaman.loot.EatingTask;
import app.shaman.loot.EnableSpecialAttackTask;
import app.shaman.loot.FightingTask;
import app.shaman.loot.PrayFlickTask;
import app.shaman.loot.HighAlchTask;
import app.shaman.loot.LootTask;
import app.shaman.loot.GrabDwhTask;
import app.shaman.loot.StopPluginTask;
import app.shaman.loot.TeleportOutTask;

@Extension
@PluginDescriptor(
        name = "Squire Shamans"
)
public class SquireShamansPlugin extends SquirePlugin
{
    private boolean paused;
    private boolean finished;
    @Inject
    private ShamanInfoBox statsOverlay;
    private boolean running;
    private int killCount;
    // Strings are kept encrypted and decrypted once when the class loads
    private static String[] strings;
    private static final Logger log;
    private Instant started;
    private boolean inRoom;
    @Inject
    private SquireShamanConfig config;
    private int weaponId;
    private boolean combatStarted;
    private boolean roomCleared;
    @Inject
    private ShamanInfoBox infoBox;
    private int targetWorld;
    @Inject
    private OverlayManager overlayManager;
    private boolean stopRequested;

    static
    {
        initStrings();
        log = LoggerFactory.getLogger(SquireShamansPlugin.class);
    }

    private static void initStrings()
    {
        strings = new String[3];
        strings[0] = decryptDes("GF+rEEAioYRIMUyFDo48Ht9bLmqiP6Ip", "lnEPP");
        strings[1] = decryptXor("KgZJEQcEHEVVGwobSRQQAE4NEAMB", "eniub");
        strings[2] = decryptDes("bGGINGSnoV+OGYl93bj7dBO2hphpSOhKY62EB72vGtvYob+jS9yO751ZoRcCjJhV1WURE57kS6vHhiBlqITwVg==",
                "WTGii");
    }

    private static String decryptXor(String encoded, String key)
    {
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static String decryptDes(String encoded, String key)
    {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        if (message.getMessage().contains(strings[1])) {
            stopRequested = true;
            Log.info(strings[2]);
            forceStop();
        }
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned despawned) {
        if (stopRequested) {
            forceStop();
        }

        final NPC npc = despawned.getNpc();
        if (strings[0].equals(npc.getName())) {
            if (config.room().getArea().contains(despawned.getNpc().getWorldLocation())) {
                if (config.room().getArea().contains(Players.getLocal())) {
                    killCount++;
                }
            }
        }
    }


    public Instant getStarted() {
        return started;
    }

    protected void onStart()
    {
        setTargetWorld(-1);
        setInRoom(false);
        stopRequested = false;
        overlayManager.add(infoBox);
        overlayManager.add(statsOverlay);
        started = Instant.now();
        weaponId = Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId();
    }

    protected void onStop()
    {
        overlayManager.remove(infoBox);
        overlayManager.remove(statsOverlay);
        killCount = 0;
        weaponId = -1;
    }

    protected Class<?>[] tasks()
    {
        return new Class<?>[] {
                FightingTask.class, PrayFlickTask.class, EatingTask.class, CurePoisonTask.class, LootTask.class, TeleportOutTask.class, WalkToBank.class, WalkToShamansTask.class, BankingTask.class, RestorePrayerTask.class, DrinkPrayerPotionTask.class, DrinkRangePotionTask.class, HighAlchTask.class, GrabDwhTask.class, EnableSpecialAttackTask.class, StopPluginTask.class
        };
    }
    @Provides
    SquireShamanConfig provideConfig(ConfigManager manager) { return manager.getConfig(SquireShamanConfig.class); }

    public SquireShamanConfig getShamanConfig() {
        return config;
    }

    public void setWeaponId(int value) {
        weaponId = value;
    }

    public void setPaused(boolean value) {
        paused = value;
    }

    public void setInRoom(boolean value) {
        inRoom = value;
    }

    public void setCombatStarted(boolean value) {
        combatStarted = value;
    }

    public void setRoomCleared(boolean value) {
        roomCleared = value;
    }

    public void setFinished(boolean value) {
        finished = value;
    }

    public void setTargetWorld(int targetWorld) {
        this.targetWorld = targetWorld;
    }

    public void setRunning(boolean value) {
        running = value;
    }


    public boolean getInRoom() {
        return inRoom;
    }

    public boolean getCombatStarted() { return combatStarted;  }

    public boolean getRoomCleared() { return roomCleared; }

    public boolean getPaused() {
        return paused;
    }

    public boolean getFinished() { return finished; }

    public int getTargetWorld() {
        return targetWorld;
    }

    public boolean getRunning() {
        return running;
    }

    public int getKillCount() {
        return killCount;
    }

    public int getWeaponId() { return weaponId; }
}
