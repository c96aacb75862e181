/*
 * Scalable render node whose widget is a ListWidget, and which keeps separate header and footer
 * child nodes. After the base class detaches or rebuilds its children, it scans the card's
 * children for the types "header" and "footer" and builds a new node for each, with order index 0
 * for a header and -1 for a footer. Each built child goes through detach, attach, state change and
 * layout before it is stored.
 */
package elrenor;

import app.card.CardNode;
import cardview.CardHost;
import com.tencent.selritra.core.node.render.VLScalableNode;
import com.tencent.selritra.core.widget.VLWidget;
import layoutnode.LayoutNode;
import selritra.keypath.ForContextStack;

public class ScalableListNode extends VLScalableNode {
    /**
     * Set on each scan that finds a footer child, and never cleared, so a scan without a footer
     * keeps the earlier node.
     */
    public LayoutNode footerNode;
    public LayoutNode headerNode;

    public ScalableListNode(CardHost hostView, ForContextStack contextStack, app.card.CardNode cardNode, LayoutNode parentNode) {
        super(hostView, contextStack, cardNode, parentNode);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after the base detach, so the header and footer nodes are rebuilt each time the
        // node detaches.
        attachHeaderAndFooter();
    }

    @Override
    public VLWidget createComponent() {
        return new ListWidget(this, host, styleContext, propertyHolder.getType());
    }

    public final LayoutNode createChildNode(app.card.CardNode extendChildNode, int orderIndex) {
        // The child is created with this node as its parent and with the loop variables pushed
        // onto a copy() of the scope.
        LayoutNode _childNode = createChild(host, scope.copy().push(loopVariables.copy()), extendChildNode, this);
        _childNode.onDetach();
        _childNode.onAttach();
        // The order index passed here is 0 for a header and -1 for a footer.
        _childNode.onStateChanged(orderIndex);
        _childNode.onLayout();
        return _childNode;
    }

    public final void attachHeaderAndFooter() {
        for (app.card.CardNode _cardChild : propertyHolder.getChildren()) {
            if ("header".equals(_cardChild.getType())) {
                // If several children share a type, each one replaces the last, so the final match
                // is kept.
                headerNode = createChildNode(_cardChild, 0);
            } else if ("footer".equals(_cardChild.getType())) {
                footerNode = createChildNode(_cardChild, -1);
            }
        }
    }

    public LayoutNode getFooterNode() {
        return footerNode;
    }

    public LayoutNode getHeaderNode() {
        return headerNode;
    }

    @Override
    public void rebuildChildren() {
        super.rebuildChildren();
        // Runs after the base rebuild, so the header and footer are rebuilt along with the other
        // children.
        attachHeaderAndFooter();
    }
}
