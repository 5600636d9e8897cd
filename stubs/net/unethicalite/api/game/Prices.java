// Stand-in for the Unethicalite API: item prices, as the world holds them (0 when unknown).
package net.unethicalite.api.game;

import stub.Game;

public final class Prices
{
    private Prices()
    {
    }

    public static int getItemPrice(int id)
    {
        return Game.prices.getOrDefault(id, 0);
    }
}
