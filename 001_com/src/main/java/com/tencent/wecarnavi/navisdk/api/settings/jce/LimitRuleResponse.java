/*
 * Wraps the list of limit rules returned for a request as a JCE struct under required tag 0.
 * equals compares that list, clone copies the object shallowly, and display and displaySimple
 * print the list through JceDisplayer.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LimitRuleResponse extends JceStruct implements Cloneable {

    /**
     * The same label values as the constants in LimitRuleInfo.
     */
    public static final int LIMIT_LABEL_NONE = 0;

    public static final int LIMIT_LABEL_YES = 1;

    public static final int LIMIT_LABEL_NO = 2;

    /** 限行信息 */
    public ArrayList<LimitRuleInfo> rules = null;

    public String className() {
        return "LimitRuleServer.LimitRuleResponse";
    }

    public String fullClassName() {
        return "LimitRuleServer.LimitRuleResponse";
    }

    public LimitRuleResponse() {
    }

    public LimitRuleResponse(ArrayList<LimitRuleInfo> rules) {
        this.rules = rules;
    }

    public ArrayList<LimitRuleInfo> getRules() {
        return rules;
    }

    public void setRules(ArrayList<LimitRuleInfo> rules) {
        this.rules = rules;
    }

    /**
     * Two responses are equal when JceUtil.equals finds their rule lists equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        LimitRuleResponse response = (LimitRuleResponse) o;
        return (JceUtil.equals(this.rules, response.rules));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Makes a shallow copy, so the clone shares the rules list and its elements with this
     * response.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Written without a null check, which matches readFrom, where tag 0 is required.
        os.write(rules, 0);
    }

    /**
     * Seeded with one empty LimitRuleInfo in the static block, so read can tell that the elements
     * of tag 0 are LimitRuleInfo structs.
     */
    static ArrayList<LimitRuleInfo> cache_rules = new ArrayList<LimitRuleInfo>();

    static {
        LimitRuleInfo info = new LimitRuleInfo();
        cache_rules.add(info);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Required, so data without tag 0 is rejected instead of leaving rules null.
        rules = is.read(cache_rules, 0, true);
    }

    /**
     * Prints the rule list under the label "rules" at indent level lvl. displaySimple prints only
     * the values, and false marks the list as the last field.
     */
    @Override
    public void display(StringBuilder sb, int lvl) {
        JceDisplayer displayer = new JceDisplayer(sb, lvl);

        displayer.display(this.rules, "rules");
    }

    @Override
    public void displaySimple(StringBuilder sb, int lvl) {
        JceDisplayer displayer = new JceDisplayer(sb, lvl);
        displayer.displaySimple(this.rules, false);
    }
}
