/*
 * A layout node that owns child nodes and has no view of its own. Attach, layout, measure, detach
 * and release are each passed to every child. It also works out flat item indices: countItems
 * counts leaves through nested containers, and onStateChanged gives each child its index offset by
 * the leaves before it.
 */
package layout.container;

import androidx.annotation.CallSuper;

import com.tencent.selritra.core.widget.VLWidget;

import java.util.ArrayList;
import java.util.List;

import cardview.CardHost;
import layoutnode.BaseLayoutNode;
import layoutnode.LayoutNode;
import layoutnode.NodeSizer;
import selritra.keypath.ForContextStack;

public abstract class ContainerNode extends BaseLayoutNode {
    public List<LayoutNode> children = new ArrayList<>();

    public ContainerNode(CardHost cardHost, ForContextStack forContextStack, LayoutNode parent) {
        super(cardHost, forContextStack, parent);
    }

    /**
     * A negative base means no index is known, so the child's own offset is used alone.
     */
    public int offsetIndex(int base, int child) {
        return base >= 0 ? base + child : child;
    }

    /**
     * Containers count as the total of their leaves, not as items; e.g. [leaf, container(leaf,
     * leaf), leaf] gives 4, and an empty container gives 0.
     */
    public int countItems() {
        int ret = 0;
        for (LayoutNode child : children) {
            if (child instanceof ContainerNode) {
                ret += ((ContainerNode) child).countItems();
            } else {
                ret += 1;
            }
        }
        return ret;
    }

    /**
     * Climbs through container parents to the first NodeSizer and returns its measure of the
     * container directly beneath it, or -1 when there is no such ancestor; the NodeSizer check
     * comes before the ContainerNode check.
     */
    public int indexInParent() {
        LayoutNode parent = this.getParent();
        if (parent == null) {
            return -1;
        } else if (parent instanceof NodeSizer) {
            return ((NodeSizer) parent).measure(this);
        } else if (parent instanceof ContainerNode) {
            return ((ContainerNode) parent).indexInParent();
        }
        return -1;
    }

    @Override
    @CallSuper
    public void onAttach() {
        super.onAttach();
        for (LayoutNode child : children) {
            child.onAttach();
        }
    }

    // Replays the lifecycle steps this container has already passed through on a child.
    public void dispatchFlags(LayoutNode child, int childIndex) {
        BaseLayoutNode childNode = (BaseLayoutNode) child;
        // Checked in this fixed order, so a child is detached before it is attached again, and its
        // state and layout are applied after the attach.
        if (hasState(1)) {
            childNode.onDetach();
        }
        if (hasState(2)) {
            childNode.onAttach();
        }
        if (hasState(4)) {
            childNode.onStateChanged(childIndex);
        }
        if (hasState(16)) {
            childNode.onLayout();
        }
    }

    @Override
    @CallSuper
    public void onStateChanged(int state) {
        super.onStateChanged(state);

        // With base 5 and children [leaf, container of two leaves, leaf], the children receive 5,
        // 6 and 8.
        int offsetIndex = indexInParent();
        int offset = 0;
        for (LayoutNode child : children) {
            child.onStateChanged(offsetIndex(offsetIndex, offset));
            if (child instanceof ContainerNode) {
                offset += ((ContainerNode) child).countItems();
            } else {
                offset += 1;
            }
        }
    }

    @Override
    @CallSuper
    public void onLayout() {
        super.onLayout();
        for (LayoutNode child : children) {
            child.onLayout();
        }
    }

    @Override
    public VLWidget getView() {
        return null;
    }

    @Override
    public void onMeasure(int parentWidth, boolean useAlterText) {
        // Every child gets the full parent width; the container takes nothing away for itself.
        int childWidth = parentWidth;
        for (LayoutNode child : children) {
            child.onMeasure(childWidth, useAlterText);
        }
    }

    @Override
    public void performDetachNode() {
        for (LayoutNode child : children) {
            child.performDetachNode();
        }
    }

    @Override
    public void release() {
        // Children are released before this node's own release.
        for (LayoutNode child : children) {
            child.release();
        }
        super.release();
    }
}
