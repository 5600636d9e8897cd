// Stand-in for the RuneLite client API: the widgets the plug-in names, with their packed ids.
package net.runelite.api.widgets;

public enum WidgetInfo
{
    INVENTORY(149, 0),
    MINIMAP_QUICK_PRAYER_ORB(160, 14);

    private final int id;

    WidgetInfo(int groupId, int childId)
    {
        this.id = groupId << 16 | childId;
    }

    public int getId()
    {
        return id;
    }
}
