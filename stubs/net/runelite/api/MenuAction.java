// Stand-in for the RuneLite client API: the menu opcodes the plug-in sends.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum MenuAction
{
    WIDGET_TARGET_ON_WIDGET(58);

    private final int id;
}
