/*
 * Render node whose widget is a ViewPagerComponent2, built from this node, its host, its style
 * context and the type of its property holder.
 */
package app.pager;

import app.card.CardNode;
import cardview.CardHost;
import layoutnode.LayoutNode;
import selritra.keypath.ForContextStack;

import com.tencent.selritra.core.node.render.VLScalableNode;
import com.tencent.selritra.core.widget.VLWidget;

public class ScalableViewPagerNode extends VLScalableNode {
    public ScalableViewPagerNode(CardHost cardHost, ForContextStack stack, CardNode node, LayoutNode layoutNode) {
        super(cardHost, stack, node, layoutNode);
    }

    @Override
    public VLWidget createComponent() {
        return new ViewPagerComponent2(this, host, styleContext, propertyHolder.getType());
    }
}
