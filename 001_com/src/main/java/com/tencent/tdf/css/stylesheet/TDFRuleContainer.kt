/*
 * Turns a schema ItemGroup into a rule container. The head is converted into the main rule, and
 * each item that converts to a non-null rule is appended to other in its original order.
 */
package com.tencent.tdf.css.stylesheet

import schema.ItemGroup

data class TDFRuleContainer(val main: TDFCSSRule?, val other: List<TDFCSSRule>) {

    companion object {
        fun createWithFB(fbRuleContainer: ItemGroup?): TDFRuleContainer? {
            if (fbRuleContainer == null) return null
            val main = TDFCSSRule.createWithFB(fbRuleContainer.head)
            val fbOtherRuleSet = fbRuleContainer.items
            val other = mutableListOf<TDFCSSRule>()
            if (fbOtherRuleSet != null) {
                for (rule in fbOtherRuleSet) {
                    TDFCSSRule.createWithFB(rule)?.let { other.add(it) }
                }
            }
            return TDFRuleContainer(main, other)
        }
    }
}
