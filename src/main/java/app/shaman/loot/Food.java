package app.shaman.loot;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

// The food to bank for
@Getter
@RequiredArgsConstructor
public enum Food
{
    SHARK(385),
    MONKFISH(7946),
    KARAMBWAN(3144);

    private final int itemId;
}
