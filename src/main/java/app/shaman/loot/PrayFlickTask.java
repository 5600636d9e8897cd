package app.shaman.loot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import java.util.Iterator;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Pray Flicking", priority = Integer.MAX_VALUE)
public class PrayFlickTask extends Task {
    private final SquireShamanHelper helper;
    private static final Logger LOG;
    private final SquireShamanConfig config;

    static {
        LOG = LoggerFactory.getLogger(PrayFlickTask.class);
    }

    private boolean flickPrayers(List<Prayer> prayers, boolean includeDisabled) {
        boolean skipped = false;
        Iterator<Prayer> iterator = prayers.iterator();
        while (iterator.hasNext()) {
            Prayer prayer = iterator.next();
            if (!Prayers.isEnabled(prayer) && !includeDisabled) {
                if (!Prayers.isEnabled(prayer)) {
                    skipped = true;
                }
            } else {
                Widget widget = Widgets.get(prayer.getWidgetInfo());
                if (widget == null) continue;
                WidgetPackets.widgetFirstOption(widget);
            }
        }
        return skipped;
    }

    private boolean disableQuickPrayer() {
        if (Prayers.isQuickPrayerEnabled()) {
            Prayers.toggleQuickPrayer(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean run() {
        if (!this.config.room().getArea().contains(Players.getLocal())) {
            return this.disableQuickPrayer();
        }
        Widget widget = Widgets.get(WidgetInfo.MINIMAP_QUICK_PRAYER_ORB);
        if (Prayers.isQuickPrayerEnabled() && this.config.prayFlick()) {
            // toggle the quick prayers off and straight back on
            WidgetPackets.widgetFirstOption(widget);
            WidgetPackets.widgetFirstOption(widget);
        } else if (!Prayers.isQuickPrayerEnabled()) {
            WidgetPackets.widgetFirstOption(widget);
        }
        return true;
    }

    @Inject
    public PrayFlickTask(SquireShamanHelper squireShamanHelper, SquireShamanConfig squireShamanConfig) {
        this.helper = squireShamanHelper;
        this.config = squireShamanConfig;
    }
}
