package app.shaman.loot;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

// The shamans' rooms: the room's area and the tile to walk to
@Getter
@RequiredArgsConstructor
public enum ShamanArea
{
    WEST(SquireShamanHelper.SHAMAN_AREA_1, SquireShamanHelper.POINT_1),
    MIDDLE(SquireShamanHelper.SHAMAN_AREA_2, SquireShamanHelper.POINT_2),
    EAST(SquireShamanHelper.SHAMAN_AREA_3, SquireShamanHelper.POINT_3);

    private final WorldArea area;
    private final WorldPoint destination;
}
