// Stand-in for the RuneLite client API: something the client draws over the game.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Overlay
{
    private OverlayPosition position;

    public abstract Dimension render(Graphics2D graphics);
}
