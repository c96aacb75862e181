/*
 * Render node that differs from VLScalableNode only in creating a ViewPagerWidget bound to this
 * node, its host, its style context and its property holder's type.
 */
package app.pager2;

import com.tencent.selritra.core.node.render.VLScalableNode;

public class SmartPagerNode extends VLScalableNode {
    public SmartPagerNode(cardview.CardHost cardHost, selritra.keypath.ForContextStack forContextStack, app.card.CardNode cardNode, layoutnode.LayoutNode layoutNode) {
        super(cardHost, forContextStack, cardNode, layoutNode);
    }

    @Override
    public com.tencent.selritra.core.widget.VLWidget createComponent() {
        return new ViewPagerWidget(this, this.host, this.styleContext, propertyHolder.getType());
    }
}
