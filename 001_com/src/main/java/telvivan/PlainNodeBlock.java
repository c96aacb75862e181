/*
 * Wraps a single non-conditional card node and builds its layout node through the host listener,
 * the same call that ConditionalBranchNode uses for a selected branch.
 */
package telvivan;

import app.card.CardNode;
import cardview.CardHost;
import layoutnode.LayoutNode;
import selritra.keypath.ForContextStack;

public class PlainNodeBlock implements ConditionalBlock {
    public CardNode node;

    public PlainNodeBlock(CardNode cardNode) {
        this.node = cardNode;
    }

    @Override
    public LayoutNode createNode(CardHost cardHost, ForContextStack forContextStack, LayoutNode layoutNode) {
        return cardHost.getListener().createNode(cardHost, forContextStack, node, layoutNode);
    }
}
