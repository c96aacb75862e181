/*
 * Wraps one LimitRules with a selected flag for the list view; the flag defaults to false and only
 * the two-argument constructor sets it.
 */
package app.limitrule;

import com.tencent.pangu.searchbiz.LimitRules;

public class LimitRuleItem {

    private LimitRules limitRules;

    private boolean selected = false;


    public LimitRuleItem(LimitRules limitRules) {
        this.limitRules = limitRules;
    }

    public LimitRuleItem(boolean selected, LimitRules limitRules) {
        this.selected = selected;
        this.limitRules = limitRules;
    }

    public LimitRules getLimitRules() {
        return this.limitRules;
    }
}
