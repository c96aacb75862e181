/*
 * One entry of a grouped child list that can build its own layout node for a host, a context stack
 * and a parent.
 */
package telvivan;

import cardview.CardHost;
import layoutnode.LayoutNode;
import selritra.keypath.ForContextStack;

public interface ConditionalBlock {

    LayoutNode createNode(CardHost cardHost, ForContextStack forContextStack, LayoutNode layoutNode);
}
