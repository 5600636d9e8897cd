// Stand-in for the Unethicalite API: prayer points and quick prayers; a toggle is recorded as an action.
package net.unethicalite.api.widgets;

import net.runelite.api.Prayer;

import stub.Game;

public final class Prayers
{
    private Prayers()
    {
    }

    public static int getPoints()
    {
        return Game.prayerPoints;
    }

    public static boolean isEnabled(Prayer prayer)
    {
        return Game.prayers.contains(prayer);
    }

    public static boolean isQuickPrayerEnabled()
    {
        return Game.quickPrayer;
    }

    public static void toggleQuickPrayer(boolean enabled)
    {
        Game.act("quick prayer " + enabled);
    }
}
