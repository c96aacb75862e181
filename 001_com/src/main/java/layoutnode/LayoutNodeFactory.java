package layoutnode;

import cardview.CardHost;

import app.card.CardNode;

import selritra.keypath.ForContextStack;

/**
 * It is responsible for creating a {@link LayoutNode}.
 */
public interface LayoutNodeFactory {
    /**
     * Creates a child node under parent, using the given style scope.
     */
    LayoutNode createNode(CardHost host, ForContextStack scope, CardNode cardNode, LayoutNode parent);

    /**
     * Creates the node that acts as root for a card.
     */
    LayoutNode createRootNode(CardHost host, ForContextStack scope, CardNode cardNode, LayoutNode parent);
}
