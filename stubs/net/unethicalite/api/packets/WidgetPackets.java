// Stand-in for the Unethicalite API: a click on a widget's first option, recorded as an action.
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;

import stub.Game;

public final class WidgetPackets
{
    private WidgetPackets()
    {
    }

    public static void widgetFirstOption(Widget widget)
    {
        Game.act("widget " + widget.getInfo());
    }
}
