/*
 * Pairs a selector rule with an index and lets callers apply that rule's styles to a CSS context
 * or remove them from it.
 */
package layout.css;

import com.tencent.selritra.css.CssContext;

public class CssRuleEntry {

    public final int index;
    public final CssSelectorRule rule;

    public CssRuleEntry(int order, CssSelectorRule rule) {
        this.index = order;
        this.rule = rule;
    }

    public CssSelectorRule getRule() {
        return this.rule;
    }

    public int getIndex() {
        return this.index;
    }

    public void applyDeclarations(CssContext context) {
        // Removes the rule's style sheet style from the context; nothing is applied here.
        this.rule.getStyleSheet().removeStyle(context);
    }

    public void applyStyleRule(CssContext context) {
        this.rule.applyStyle(context);
    }

}
