/*
 * Converts search-layer restriction rules into plain beans. LimitRulesBean.instance copies the
 * scalar fields of a LimitRules. It then sends each of its four RuleText parts through
 * RuleTextBean.getInstance. The outer model only holds the resulting list, which is public and
 * null until assigned.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.pangu.searchbiz.LimitRules;
import com.tencent.pangu.searchbiz.RuleText;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

public class LimitRulesModel extends ProtocolBaseModel {
    public ArrayList<LimitRulesBean> rules;

    public static class LimitRulesBean {
        public String adcode;
        public String title;
        public String limitId;
        /**
         * Copied unchanged from the source's locType; no values are defined here.
         */
        public int locType;
        public RuleTextBean ruleText;
        public RuleTextBean timeText;
        public RuleTextBean hintText;
        public RuleTextBean featureText;

        /**
         * Copies the four scalar fields directly, then builds one RuleTextBean per text part. If
         * any of the four RuleText fields is null, getInstance throws NullPointerException.
         */
        public static LimitRulesBean instance(LimitRules limitRules) {
            LimitRulesBean bean = new LimitRulesBean();
            bean.adcode = limitRules.adcode;
            bean.title = limitRules.title;
            bean.limitId = limitRules.limitId;
            bean.locType = limitRules.locType;
            bean.ruleText = RuleTextBean.getInstance(limitRules.ruleText);
            bean.timeText = RuleTextBean.getInstance(limitRules.timeText);
            bean.hintText = RuleTextBean.getInstance(limitRules.hintText);
            bean.featureText = RuleTextBean.getInstance(limitRules.featureText);
            return bean;
        }
    }

    public static class RuleTextBean {
        public String title;
        public ArrayList<String> text;

        public RuleTextBean(String title, ArrayList<String> text) {
            this.title = title;
            this.text = text;
        }

        public static RuleTextBean getInstance(RuleText ruleText) {
            // Keeps the same text list object as the source rather than copying it, so later edits
            // to that list show through this bean.
            RuleTextBean bean = new RuleTextBean(ruleText.title, ruleText.text);

            return bean;

        }

    }
}
