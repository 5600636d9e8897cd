// Stand-in for the RuneLite client API: draws its children one under the other inside its border.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent implements LayoutableRenderableEntity
{
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    @Override
    public Dimension render(Graphics2D graphics)
    {
        int y = border.y;
        int width = preferredSize.width;
        for (LayoutableRenderableEntity child : children)
        {
            graphics.translate(border.x, y);
            Dimension size = child.render(graphics);
            graphics.translate(-border.x, -y);
            y += size.height;
            width = Math.max(width, size.width + border.x + border.width);
        }
        return new Dimension(width, y + border.height);
    }
}
