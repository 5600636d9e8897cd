// Stand-in for the Unethicalite API: looks up a widget.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public final class Widgets
{
    private Widgets()
    {
    }

    /**
     * Never null here, unlike the real lookup of an unloaded widget.
     */
    public static Widget get(WidgetInfo info)
    {
        return new Widget(info);
    }
}
