package app.shaman.loot;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlchTask extends Task {
    private final SquireShamanHelper helper;
    private final SquireShamanConfig config;

    @Override
    public boolean run() {
        if (!this.config.alch()) return false;
        Item item = Inventory.getFirst(candidate -> LootHandler.alchItems.contains(candidate.getName()));
        if (item == null) return false;
        SpellBook.Standard standard = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
        if (!standard.canCast()) return false;
        Magic.cast(standard);
        item.interact(0, MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), item.getSlot(), WidgetInfo.INVENTORY.getId());
        return true;
    }

    @Inject
    public HighAlchTask(SquireShamanHelper squireShamanHelper, SquireShamanConfig squireShamanConfig) {
        this.helper = squireShamanHelper;
        this.config = squireShamanConfig;
    }
}
