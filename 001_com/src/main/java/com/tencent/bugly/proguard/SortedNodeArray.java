/*
 * Keeps BaseNode entries in an array sorted by id, so lookup and insert both use binary search.
 * put either overwrites the entry with a matching id or copies everything into an array one slot
 * longer with the new node at its sorted position. The array given to the constructor must already
 * be sorted by id, or the searches give wrong answers.
 */
package com.tencent.bugly.proguard;

import java.util.Arrays;
import java.util.Comparator;

public class SortedNodeArray extends BaseNode {
    public static final Comparator<BaseNode> ID_COMPARATOR = new Comparator<BaseNode>() {
        public int compare(BaseNode left, BaseNode right) {
            return Integer.compare(left.getId(), right.getId());
        }
    };
    public BaseNode[] nodes;

    public SortedNodeArray(BaseNode[] nodes, int flag) {
        super(flag);
        this.nodes = nodes;
    }

    // Returns true when a node with the same id was replaced, false when the node was inserted.
    public boolean put(int id, BaseNode node) {
        // The probe node only needs an id, because the comparator looks at nothing else.
        int index = Arrays.binarySearch(this.nodes, BaseNode.ofId(id), ID_COMPARATOR);
        if (index >= 0) {
            // The node is stored as given; its own id is not checked against the id argument.
            this.nodes[index] = node;
            return true;
        }
        // A miss returns minus the insertion point minus one: for ids [2,5,9], searching 6 gives
        // -3, so insertAt is 2.
        int insertAt = (-index) - 1;
        BaseNode[] newNodes = new BaseNode[(this.nodes.length + 1)];
        int i = 0;
        while (i < insertAt) {
            newNodes[i] = this.nodes[i];
            i++;
        }
        newNodes[insertAt] = node;
        // Shifts the remaining old entries one slot right, and ends once insertAt reaches the old
        // length.
        while (true) {
            BaseNode[] current = this.nodes;
            if (insertAt >= current.length) {
                this.nodes = newNodes;
                return false;
            }
            int next = insertAt + 1;
            newNodes[next] = current[insertAt];
            insertAt = next;
        }
    }

    public BaseNode[] getNodes() {
        return this.nodes;
    }

    public BaseNode findById(int id) {
        int index = Arrays.binarySearch(this.nodes, BaseNode.ofId(id), ID_COMPARATOR);
        if (index >= 0) {
            return this.nodes[index];
        }
        return null;
    }
}
