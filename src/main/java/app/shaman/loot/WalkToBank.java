/*
 * Decides whether to walk the player toward a bank tile, and starts that walk when needed. run
 * checks three things in order: whether the player is in the room, whether the inventory matches
 * the helper's setup, and whether a specific object is near. If any of these holds, or the
 * movement helper says no walk is due, it returns the shared flag from intTable. Otherwise
 * walkToBankSpot picks one of two fixed tiles by the current region. Both tiles, the object id,
 * the distance and the region ids all come from intTable, which the static block fills before the
 * tiles are built.
 */
package app.shaman.loot;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamanConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
		name = "Walking to bank",
		priority = 10,
		blocking = true
)
public class WalkToBank extends Task
{
	public static final WorldPoint BANK_POINT;
	public static final WorldPoint ALT_BANK_POINT;
	private final SquireShamanHelper context;
	private final SquireShamanConfig config;
	
	@Inject
	public WalkToBank(SquireShamanHelper context, SquireShamanConfig config)
	{
		this.context = context;
		this.config = config;
	}
	
	public boolean run()
	{
		// The checks run from cheapest to most specific, so the inventory and object lookups are
		// skipped while the player is in the room.
		if (isNonZero(this.context.isPlayerInRoom() ? 1 : 0))
		{
			return intTable[0] != 0;
		}
		else
		{
			if (isNonZero(this.context.buildInventorySetup().matchesInventory() ? 1 : 0))
			{
				return intTable[0] != 0;
			}
			else
			{
				// Looks up the nearest object with the id in intTable[2]. A null result falls
				// through to the walking branch instead of returning early.
				TileObject ladder = TileObjects.getNearest(new int[] { intTable[2] });
				// The object must be within intTable[3] tiles of the local player to count as
				// close enough to skip walking.
				if (isNonNull(ladder) && lessOrEqual(ladder.distanceTo(Players.getLocal()), intTable[3]))
				{
					return intTable[0] != 0;
				}
				else
				{
					// When Movement.shouldWalk is false, no new walk is issued and the same
					// early-exit flag is returned.
					return isZero(Movement.shouldWalk() ? 1 : 0) ? intTable[0] != 0 : walkToBankSpot();
				}
			}
		}
	}
	
	private boolean walkToBankSpot()
	{
		int region = Players.getLocal().getWorldLocation().getRegionID();
		// BANK_POINT is the default target. ALT_BANK_POINT is used only when the current region id
		// equals intTable[4] or intTable[5].
		if (notEquals(region, intTable[4]) && !equalsInt(region, intTable[5]))
		{
			Movement.walkTo(BANK_POINT);
		}
		else
		{
			Movement.walkTo(ALT_BANK_POINT);
		}
		
		// intTable[1] is 1, so a walk that was issued always reports true.
		return intTable[1] != 0;
	}
	
	private static int[] intTable;
    private static boolean isNonNull(Object obj)
    {
        return obj != null;
    }
    private static boolean lessOrEqual(int a, int b)
    {
        return a <= b;
    }
    /**
     * initIntTable must run before the tiles are built, because both tiles take their x, y and
     * plane from the table.
     */
    static
	{
        initIntTable();
		BANK_POINT = new WorldPoint(intTable[6], intTable[7], intTable[0]);
        ALT_BANK_POINT = new WorldPoint(intTable[8], intTable[9], intTable[0]);
	}

    private static void initIntTable()
    {
        intTable = new int[10];
        intTable[0] = ((0xae ^ 0xb9) ^ (0xa8 ^ 0xb8)) & ((0x2e ^ 0x7d) ^ (0x6c ^ 0x38) ^ -1);
        intTable[1] = 1;
        intTable[2] = ~0x1620 & 0x7e77;
        intTable[3] = 0x6e ^ 0x64;
        intTable[4] = ~0x11c1 & 0x39f3;
        intTable[5] = ~0x488 & 0x2dba;
        intTable[6] = ~0x7200 & 0x76df;
        intTable[7] = -(~0xf20 & 0x4f65) & (~0x3120 & 0x7fff);
        intTable[8] = -(~0x4c34 & 0x7cf5) & (~0 & 0x35d6);
        intTable[9] = ~0x10d & 0xfbf;
    }

    private static boolean notEquals(int first, int second)
    {
        return first != second;
    }

    private static boolean equalsInt(int first, int second)
    {
        return first == second;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }
}
