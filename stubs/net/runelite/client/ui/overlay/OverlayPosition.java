// Stand-in for the RuneLite client API: where an overlay is drawn.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
    BOTTOM_LEFT
}
