// Stand-in for the Unethicalite API: spells; one can be cast when the world lists it as castable.
package net.unethicalite.api.magic;

import stub.Game;

public final class SpellBook
{
    private SpellBook()
    {
    }

    public enum Standard
    {
        HIGH_LEVEL_ALCHEMY;

        public boolean canCast()
        {
            return Game.castable.contains(this);
        }
    }
}
