// Stand-in for the RuneLite client API: a panel's title line; a null text draws as empty.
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
public class TitleComponent implements LayoutableRenderableEntity
{
    String text;
    Color color;

    @Override
    public Dimension render(Graphics2D graphics)
    {
        FontMetrics metrics = graphics.getFontMetrics();
        String shown = Objects.toString(text, "");
        graphics.setColor(color);
        // Drawn at the left edge. RuneLite centres the title.
        graphics.drawString(shown, 0, metrics.getAscent());
        return new Dimension(metrics.stringWidth(shown), metrics.getHeight());
    }
}
