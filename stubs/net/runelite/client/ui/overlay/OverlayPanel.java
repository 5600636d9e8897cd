// Stand-in for the RuneLite client API: an overlay that draws the title and lines its subclass adds to the
// panel each frame; after drawing, the lines drawn are kept in getRendered() and the panel is emptied.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import lombok.Getter;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
    protected final PanelComponent panelComponent = new PanelComponent();
    @Getter
    private List<LayoutableRenderableEntity> rendered = List.of();

    @Override
    public Dimension render(Graphics2D graphics)
    {
        Dimension dimension = panelComponent.render(graphics);
        rendered = List.copyOf(panelComponent.getChildren());
        panelComponent.getChildren().clear();
        return dimension;
    }
}
