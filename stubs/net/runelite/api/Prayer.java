// Stand-in for the RuneLite client API: prayers; the plug-in names none of them.
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.widgets.WidgetInfo;

@Getter
public enum Prayer
{
    ;

    private WidgetInfo widgetInfo;
}
