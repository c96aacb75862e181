/*
 * Wraps one if/elif/else group from ConditionalGrouper and builds a ConditionalBranchNode for it.
 */
package telvivan;

import java.util.ArrayList;

import app.card.CardNode;
import cardview.CardHost;
import layoutnode.LayoutNode;
import selritra.keypath.ForContextStack;

public class ConditionalGroupBlock implements ConditionalBlock {
    public ArrayList<CardNode> nodes;

    public ConditionalGroupBlock(ArrayList<CardNode> arrayList) {
        this.nodes = arrayList;
    }

    @Override
    public LayoutNode createNode(CardHost cardHost, ForContextStack forContextStack, LayoutNode layoutNode) {
        // Each call builds a new branch node that holds this same list, not a copy.
        return new ConditionalBranchNode(cardHost, forContextStack, this.nodes, layoutNode);
    }
}
