/*
 * Models one simple selector (tag, class, id or pseudo-class) with a normalised value, and tests
 * it against a single node. The value is trimmed and lower-cased once, at construction, so
 * matchesNode compares the stored form directly; pseudo-classes also precompute a bit mask through
 * VNPseudoStatus.
 */
package css.richselector;

import com.tencent.selritra.css.CssNode;
import com.tencent.vectorlayout.css.pseudo.VNPseudoStatus;
import com.tencent.selritra.css.selector.VLCssSelectorType;

public class SimpleSelector {
    public final VLCssSelectorType type;
    public final String value;
    public final int pseudoMask;

    /**
     * value must be non-null, since it is trimmed at once. Non-pseudo types store 7 in pseudoMask,
     * which matchesNode never reads for them.
     */
    public SimpleSelector(VLCssSelectorType type, String value) {
        this.type = type;
        this.value = value.trim().toLowerCase();
        if(type == VLCssSelectorType.VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS) {
            // The mask is parsed from the argument as given, not from the trimmed and lower-cased
            // field.
            pseudoMask = VNPseudoStatus.parseStatusMask(value);
        }else {
            pseudoMask = 7;
        }
    }
    public VLCssSelectorType getType() {
        return type;
    }
    /**
     * Tag matching needs the node type in lower case, as the stored value is. A pseudo-class
     * matches when any bit is shared: mask 0b010 against hash key 0b110 gives 2, so it matches;
     * otherwise control falls through to the break. Wildcard and any unlisted type return false
     * here.
     */
    public boolean matchesNode(CssNode cssNode) {
        switch (type) {
            case VN_CSS_SELECTOR_TYPE_TAG:
                if (cssNode.getType().equals(value)) {
                   return true;
                }
                break;
            case VN_CSS_SELECTOR_TYPE_CLASS:
                if (cssNode.getClassList().contains(value)) {
                    return true;
                }
                break;
            case VN_CSS_SELECTOR_TYPE_ID:
                // Calling equals on value means a null node id does not throw; it simply fails to
                // match.
                if (value.equals(cssNode.getId())) {
                    return true;
                }
                break;
            case VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS:
                if((cssNode.getHashKey() & pseudoMask) > 0) {
                    return true;
                }
            case VN_CSS_SELECTOR_TYPE_WILDCARD:
            default:
                break;
        }
        return false;
    }
    @Override
    public String toString() {
        switch (type) {
            case VN_CSS_SELECTOR_TYPE_TAG:
                return value;
            case VN_CSS_SELECTOR_TYPE_CLASS:
                return "." + value;
            case VN_CSS_SELECTOR_TYPE_ID:
                return "#" + value;
            case VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS:
                return ":" + value;
            case VN_CSS_SELECTOR_TYPE_WILDCARD:
            default:
                return value;
        }
    }
}
