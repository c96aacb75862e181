/*
 * Represents a CSS selector chain as a list of compound sequences, ordered from the subject node
 * outward to its ancestors, and tests a node against it with descendant semantics. The constructor
 * tallies every simple selector into a four-slot count array indexed by its type's priority, and
 * records whether any pseudo-class appears, so callers can rank rules without walking the chain
 * again. matches climbs the node's parent links: the first sequence must hit the node itself, and
 * each later one must hit some further ancestor. RootSelector and WildcardSelector subclass it
 * with fixed outcomes.
 */
package css.richselector;

import com.tencent.selritra.css.CssNode;
import com.tencent.selritra.css.selector.VLCssSelectorType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CascadingSelector {
    public final List<SelectorSequence> selectors;
    /**
     * Holds one slot per priority value, so type.priority() must return 0 to 3 or the constructor
     * throws ArrayIndexOutOfBoundsException.
     */
    public final int[] priorityCounts;
    public final boolean hasPseudoClass;
    
    public CascadingSelector(List<SelectorSequence> selectors) {
        // A null list becomes empty, which leaves all counts at zero and makes the base matches
        // accept every node.
        if(selectors == null) {
            selectors = new ArrayList<>();
        }
        this.selectors = selectors;
        priorityCounts = new int[4];
        boolean tmpHasPseudo = false;
        for(SelectorSequence sequence : selectors) {
            for(SimpleSelector simpleSelector: sequence.simpleSelectors) {
                VLCssSelectorType type = simpleSelector.getType();
                if(type == VLCssSelectorType.VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS) {
                    tmpHasPseudo = true;
                }
                priorityCounts[type.priority()]++;
            }
        }
        hasPseudoClass = tmpHasPseudo;
    }
    
    public int[] getPriorityCounts() {
        return priorityCounts;
    }
    
    public boolean hasPseudoClass() {
        return hasPseudoClass;
    }
    
    /**
     * Types in ignoredSelectorTypes are skipped inside each sequence, so a node can match on the
     * remaining simple selectors alone.
     */
    public boolean matches(CssNode cssNode, Set<VLCssSelectorType> ignoredSelectorTypes) {
        if(selectors.isEmpty()) {
            return true;
        }
        CssNode parent = cssNode;
        // Example: with chain ['.a', 'div'] and a node of class a whose grandparent is a div, the
        // first pass matches the node and moves to its parent; the second pass walks past the
        // non-div parent and matches the grandparent, so the result is true.
        for(SelectorSequence selectorSequence : selectors) {
            if(parent == null) {
                return false;
            }
            boolean matched = false;
            while (parent != null) {
                if(selectorSequence.matches(parent, ignoredSelectorTypes)) {
                    // Stepping up before the next sequence means each later sequence must match a
                    // strict ancestor of the previous match.
                    parent = parent.getParentCssNode();
                    matched = true;
                    break;
                }
                // the first sequence must match the node itself
                if(cssNode == parent) {
                    break;
                }
                parent = parent.getParentCssNode();
            }
            if(!matched) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VNRichCssCascadingSelector@").append(hashCode()).append("{");
        for(SelectorSequence selectorSequence : selectors) {
            builder.append(selectorSequence).append("<-");
        }
        builder.append("}");
        return builder.toString();
    }
}
