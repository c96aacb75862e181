/*
 * Selector that accepts every node, shared as the WILDCARD instance. Its chain is empty and the
 * wildcard priority slot stays at zero, so it adds nothing to any priority count, while matches
 * returns true.
 */
package css.richselector;

import com.tencent.selritra.css.CssNode;
import com.tencent.selritra.css.selector.VLCssSelectorType;

import java.util.Set;

public class WildcardSelector extends CascadingSelector {
    public final static WildcardSelector WILDCARD = new WildcardSelector();
    public WildcardSelector() {
        super(null);
        priorityCounts[VLCssSelectorType.VN_CSS_SELECTOR_TYPE_WILDCARD.priority()] = 0;
    }
    
    @Override
    public boolean matches(CssNode cssNode, Set<VLCssSelectorType> ignoredSelectorTypes) {
        return true;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VNRichCssWildcardSelector@").append(hashCode()).append("{*}");
        return builder.toString();
    }
}
