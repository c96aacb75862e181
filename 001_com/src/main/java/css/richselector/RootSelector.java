/*
 * Selector that never matches any node, shared as the ROOT instance. It is built from a null list,
 * so its chain is empty and all its priority counts are zero; only the matches override decides
 * its outcome.
 */
package css.richselector;

import com.tencent.selritra.css.CssNode;
import com.tencent.selritra.css.selector.VLCssSelectorType;

import java.util.Set;

public class RootSelector extends CascadingSelector {
    public final static RootSelector ROOT = new RootSelector();
    public RootSelector() {
        super(null);
    }
    
    @Override
    public boolean matches(CssNode cssNode, Set<VLCssSelectorType> ignoredSelectorTypes) {
        return false;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VNRichCssRootSelector@").append(hashCode()).append("{:root}");
        return builder.toString();
    }
}
