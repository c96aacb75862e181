/*
 * Keeps a named list of rule entries and runs the same action over every entry in list order.
 */
package layout.css;

import com.tencent.selritra.css.CssContext;

import java.util.List;

public class CssRuleGroup {

    public final String name;

    public final List<CssRuleEntry> rules;

    public CssRuleGroup(String name, List<CssRuleEntry> cssRules) {
        this.name = name;
        // Stores the caller's list itself, so later changes to that list show up here.
        this.rules = cssRules;
    }

    public List<CssRuleEntry> getRules() {
        return this.rules;
    }

    public String getName() {
        return name;
    }

    public void applyDeclarations(CssContext context) {
        for (CssRuleEntry entry : this.rules) {
            entry.applyDeclarations(context);
        }
    }

    public void applyStyleRule(CssContext context) {
        for (CssRuleEntry entry : this.rules) {
            entry.applyStyleRule(context);
        }
    }
}
