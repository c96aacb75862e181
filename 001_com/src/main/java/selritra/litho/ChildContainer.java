/*
 * Render node that owns a list of child layout nodes and passes its lifecycle calls on to each of
 * them. For attach, state change, layout and measure it runs its own base handling first; for
 * release it releases the children first. On detach it creates one child node for each conditional
 * block grouped from the property holder's children. Its widget is a DirectionAwareComponent.
 */
package selritra.litho;

import java.util.ArrayList;
import java.util.List;

import app.card.CardNode;
import cardview.CardHost;
import layout.container.ContainerNode;
import selritra.keypath.ForContextStack;
import layoutnode.LayoutNode;
import layoutnode.NodeSizer;
import render.AbstractRenderNode;
import telvivan.ConditionalBlock;
import telvivan.ConditionalGrouper;
import com.tencent.selritra.core.widget.VLWidget;

public class ChildContainer extends AbstractRenderNode implements NodeSizer {

    /**
     * Kept in insertion order; measure relies on that order to compute flat positions.
     */
    public List<LayoutNode> children = new ArrayList<>();

    public ChildContainer(CardHost displayKey, ForContextStack forContexts, CardNode allNodes, LayoutNode parent) {
        super(displayKey, forContexts, allNodes, parent);
    }

    @Override
    public void onAttach() {
        super.onAttach();

        for (LayoutNode node : children) {
            node.onAttach();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Each call groups the holder's children anew and appends the nodes it creates; nodes
        // already in the list stay in it.
        for (ConditionalBlock cb : ConditionalGrouper.groupBranches(propertyHolder.getChildren())) {

            final LayoutNode node = cb.createNode(host, styleContext, this);
            children.add(node);

            node.onDetach();
        }
    }

    @Override
    public void onStateChanged(int states) {
        super.onStateChanged(states);

        for (LayoutNode node : children) {
            // Children are passed -1 rather than the states value received here.
            node.onStateChanged(-1);
        }
    }

    /**
     * Returns the flat item position of itemNode among the direct children: a ContainerNode counts
     * as its countItems() items and any other node as one. For children [plain node, container
     * with 3 items, itemNode] the result is 1 + 3 = 4. It returns -1 when itemNode is not a direct
     * child.
     */
    @Override
    public int measure(LayoutNode itemNode) {
        int position = 0;

        for (int index = 0; index < children.size(); index++) {
            final LayoutNode node = children.get(index);
            if (node == itemNode) {
                return position;
            }

            if (node instanceof ContainerNode) {
                ContainerNode containerNode = (ContainerNode) node;
                position += containerNode.countItems();
            } else {
                position += 1;
            }
        }

        return -1;
    }

    @Override
    public void onLayout() {
        super.onLayout();

        for (LayoutNode node : children) {
            node.onLayout();
        }
    }

    @Override
    public void onMeasure(int tag, boolean recursively) {
        super.onMeasure(tag, recursively);

        for (LayoutNode node : children) {
            node.onMeasure(tag, recursively);
        }
    }


    @Override
    public VLWidget createComponent() {
        return new DirectionAwareComponent(this, host, styleContext, propertyHolder.getType());
    }

    @Override
    public void release() {
        for (LayoutNode node : children) {
            node.release();
        }

        super.release();
    }


}
