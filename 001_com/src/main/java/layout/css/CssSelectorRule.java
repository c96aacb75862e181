/*
 * Couples a cascading selector with a style sheet node, a declaration map and a priority number;
 * it matches nodes through the selector, applies the declarations to a context, and orders rules
 * by selector counts and then by priority.
 */
package layout.css;

import androidx.annotation.NonNull;

import com.tencent.selritra.css.CssNode;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.css.CssParser;
import com.tencent.selritra.css.selector.VLCssSelectorType;

import lorvorix.StyleNode;
import css.richselector.CascadingSelector;

import java.util.Map;
import java.util.Set;

public class CssSelectorRule implements Comparable<CssSelectorRule> {

    public final CascadingSelector matcher;
    public final StyleNode styleSheet;
    public final Map<String, String> declarations;

    public final int priority;

    public CssSelectorRule(CascadingSelector selector, StyleNode styleSheet, Map<String, String> declarations, int priority) {
        this.matcher = selector;
        this.styleSheet = styleSheet;
        this.declarations = declarations;
        this.priority = priority;
    }

    @Override
    public int compareTo(@NonNull CssSelectorRule other) {
        // Counts are compared from the last index down, and other minus this puts larger counts
        // first: this [0,1,0] against other [0,0,1] gives 1 at index 2, so this sorts after other.
        // The other array must be at least as long as this one.
        int[] priority1 = this.matcher.getPriorityCounts();
        int[] priority2 = other.matcher.getPriorityCounts();
        for (int i = priority1.length - 1; i >= 0; --i) {
            int right = priority2[i] - priority1[i];
            if (right != 0) {
                return right;
            }
        }
        // With equal counts, the rule with the higher priority sorts first.
        return other.priority - this.priority;
    }

    public StyleNode getStyleSheet() {
        return styleSheet;
    }

    public CascadingSelector getMatcher() {
        return matcher;
    }

    public Map<String, String> getDeclarations() {
        return declarations;
    }

    public boolean isImportant() {
        return this.matcher.hasPseudoClass();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use only priority, so two rules with the same priority are equal
        // whatever their selectors, and a hash set keeps just one of them.
        return o instanceof CssSelectorRule && ((CssSelectorRule)o).priority == this.priority;
    }

    public boolean matches(CssNode nodeInternal) {
        // A null type set is passed straight through to the selector.
        return this.matchesWithTypes(nodeInternal, null);
    }

    public boolean matchesWithTypes(CssNode nodeInternal, Set<VLCssSelectorType> selectorTypes) {
        return this.matcher.matches(nodeInternal, selectorTypes);
    }

    public void applyStyle(CssContext context) {
        CssParser.applyPropertyMap(this.declarations, this.styleSheet, context);
    }

    @Override
    public int hashCode() {
        return priority;
    }
}
