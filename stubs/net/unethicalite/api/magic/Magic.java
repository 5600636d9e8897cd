// Stand-in for the Unethicalite API: casting, recorded as an action.
package net.unethicalite.api.magic;

import stub.Game;

public final class Magic
{
    private Magic()
    {
    }

    public static void cast(SpellBook.Standard spell)
    {
        Game.act("cast " + spell);
    }
}
