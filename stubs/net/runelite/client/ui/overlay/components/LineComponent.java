// Stand-in for the RuneLite client API: a panel line with a left and a right text; null draws as empty.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class LineComponent implements LayoutableRenderableEntity
{
    String left;
    String right;

    @Override
    public Dimension render(Graphics2D graphics)
    {
        FontMetrics metrics = graphics.getFontMetrics();
        String leftShown = Objects.toString(left, "");
        String rightShown = Objects.toString(right, "");
        int gap = metrics.stringWidth(" ");
        graphics.setColor(Color.WHITE);
        graphics.drawString(leftShown, 0, metrics.getAscent());
        // The right text follows the left one. RuneLite aligns it to the right edge.
        graphics.drawString(rightShown, metrics.stringWidth(leftShown) + gap, metrics.getAscent());
        return new Dimension(metrics.stringWidth(leftShown) + gap + metrics.stringWidth(rightShown), metrics.getHeight());
    }
}
