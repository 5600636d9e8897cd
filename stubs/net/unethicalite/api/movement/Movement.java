// Stand-in for the Unethicalite API: run energy, stamina and walking; a walk is recorded as an action.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;

import stub.Game;

public final class Movement
{
    private Movement()
    {
    }

    public static int getRunEnergy()
    {
        return Game.runEnergy;
    }

    public static boolean isStaminaBoosted()
    {
        return Game.staminaBoosted;
    }

    // A new walk is due when the local player stands still
    public static boolean shouldWalk()
    {
        return !Game.local.isMoving();
    }

    public static boolean walkTo(WorldPoint destination)
    {
        Game.act("walk " + destination.getX() + "," + destination.getY() + "," + destination.getPlane());
        return true;
    }
}
