// Stand-in for the RuneLite client API: a widget on screen.
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class Widget
{
    WidgetInfo info;
}
