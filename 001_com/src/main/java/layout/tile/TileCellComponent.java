/*
 * A layout node for a tile cell. Its widget is a CellComponent built from this node, its host, its
 * style context and the type held in its property holder.
 */
package layout.tile;

import com.tencent.selritra.core.widget.VLWidget;

import app.card.CardNode;
import cardview.CardHost;
import layoutnode.LayoutNode;
import selritra.keypath.ForContextStack;
import selritra.litho.LayoutContainer;

public class TileCellComponent extends LayoutContainer {
    public TileCellComponent(CardHost cardHost, ForContextStack forContextStack, CardNode cardNode, LayoutNode parent) {
        super(cardHost, forContextStack, cardNode, parent);
    }

    @Override
    public VLWidget createComponent() {
        return new CellComponent(this, host, styleContext, propertyHolder.getType());
    }
}
