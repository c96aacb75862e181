/*
 * Builds the node tree for a tile view: children whose card type is "cell" become
 * TileCellComponent nodes, and the node renders as a TileWidget.
 */
package layout.tile;

import com.tencent.selritra.core.node.render.VLScalableNode;
import com.tencent.selritra.core.widget.VLWidget;

import app.card.CardNode;
import cardview.CardHost;
import layoutnode.LayoutNode;
import selritra.keypath.ForContextStack;

public class ScalableCellNode extends VLScalableNode {

    public ScalableCellNode(CardHost cardHost, ForContextStack stack, CardNode cardNode, LayoutNode parentNode) {
        super(cardHost, stack, cardNode, parentNode);
    }

    @Override
    public LayoutNode createChild(CardHost cardHost, ForContextStack stack, CardNode cardNode, LayoutNode parentNode) {
        // Any other card type yields null, so callers must cope with a missing child.
        if ("cell".equals(cardNode.getType())) {
            return new TileCellComponent(cardHost, stack, cardNode, parentNode);
        } else {
            return null;
        }
    }

    @Override
    public VLWidget createComponent() {
        // host, styleContext and propertyHolder are inherited; the property holder's type becomes
        // the widget's alias.
        return new TileWidget(this, host, styleContext, propertyHolder.getType());
    }
}
