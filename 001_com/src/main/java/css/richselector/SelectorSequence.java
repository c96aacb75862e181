/*
 * Holds one compound selector, a run of simple selectors with no combinator between them, and
 * tests whether a single node satisfies all of them; CascadingSelector calls it once for each
 * ancestor it tries.
 */
package css.richselector;

import com.tencent.selritra.css.CssNode;
import com.tencent.selritra.css.selector.VLCssSelectorType;

import java.util.List;
import java.util.Set;

public class SelectorSequence{
    public final List<SimpleSelector> simpleSelectors;

    public SelectorSequence(List<SimpleSelector> simpleSelectors) {
        this.simpleSelectors = simpleSelectors;
    }

    /**
     * A null or empty list matches any node. A selector whose type is in ignoredSelectorTypes is
     * skipped rather than failed, so a sequence made only of ignored types matches everything.
     */
    public boolean matches(CssNode cssNode, Set<VLCssSelectorType> ignoredSelectorTypes) {
        if(simpleSelectors == null || simpleSelectors.isEmpty()) {
            return true;
        }
        for (SimpleSelector simpleSelector : simpleSelectors) {
            VLCssSelectorType type = simpleSelector.getType();
            if((ignoredSelectorTypes == null || !ignoredSelectorTypes.contains(type)) && !simpleSelector.matchesNode(cssNode)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for(SimpleSelector simpleSelector: simpleSelectors) {
            builder.append(simpleSelector).append("");
        }
        return builder.toString();
    }
}
