/*
 * Builds a child layout node from an id and its parent node.
 */
package nav.plugin.tree;

import layoutnode.LayoutNode;

public interface ChildFactory {
    LayoutNode createChild(String id, LayoutNode node);
}
