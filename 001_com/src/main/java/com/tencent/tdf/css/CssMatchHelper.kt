/*
 * Finds the CSS rules that apply to one node and returns them sorted by precedence. matchCSS looks
 * up the node's id, each class and its tag in the keyed rule buckets, scans the wildcard rules,
 * and repeats all four lookups for every media rule held by the stylesheet's context. Each bucket
 * lookup yields a rule container. Its main and other rules are kept only if matchSelector accepts
 * the whole selector chain against the node and its ancestors. The combined list is then sorted in
 * place, and no state is kept between calls.
 */
package com.tencent.tdf.css

import com.tencent.tdf.core.node.render.ITDFCssNode
import com.tencent.tdf.css.stylesheet.SelectorType
import com.tencent.tdf.css.stylesheet.TDFCSSRule
import com.tencent.tdf.css.stylesheet.TDFCSSSelector
import com.tencent.tdf.css.stylesheet.TDFCSSStruct
import com.tencent.tdf.css.stylesheet.TDFRuleContainer

public class CssMatchHelper {

    public companion object {
        /**
         * Tests only the selector's own type and key, not its team; matchSelector pairs this with
         * isMatchByTeam.
         */
        private fun isMatch(selector: TDFCSSSelector, cssNode: ITDFCssNode): Boolean {
            return isMatch(selector.type, selector.key, cssNode)
        }

        /**
         * Every type/key pair in the team must match, and a null or empty team matches any node;
         * e.g. {CLASS: "a", ID: "x"} fails a node with class "a" but id "y".
         */
        private fun isMatchByTeam(cssNode: ITDFCssNode, selectorTeam: Map<SelectorType, String>?): Boolean {
            selectorTeam?.forEach {
                if (!isMatch(it.key, it.value, cssNode)) {
                    return false
                }
            }
            return true
        }

        /**
         * The main rule, if present, is checked and listed before the other rules, which keep
         * their container order.
         */
        private fun matchRuleContainer(cssContainer: TDFRuleContainer, cssNode: ITDFCssNode): MutableList<TDFCSSRule> {
            val res: MutableList<TDFCSSRule> = mutableListOf()
            if (cssContainer.main != null) {
                if (matchSelector(cssNode, cssContainer.main!!.selector)) {
                    res.add(cssContainer.main!!)
                }
            }

            cssContainer.other.forEach { cssRule ->
                if (matchSelector(cssNode, cssRule.selector)) {
                    res.add(cssRule)
                }
            }
            return res
        }

        /**
         * The head of the chain is tested against the node itself and each next link against an
         * ancestor. Parents are climbed one at a time until one matches that link, and the walk
         * goes on from there. Running out of parents returns false. Only the nearest matching
         * ancestor is tried per link; a later failure does not go back to a farther one.
         */
        private fun matchSelector(cssNode0: ITDFCssNode, cssSelector0: TDFCSSSelector): Boolean {
            var cssNode = cssNode0
            var cssSelector = cssSelector0
            while (true) {
                if (!isMatchByTeam(cssNode, cssSelector.selectorTeam)) {
                    return false
                }
                if (cssSelector.next == null) {
                    return true
                }
                cssSelector = cssSelector.next!!

                while (true) {
                    if (cssNode.parentCssNode == null) {
                        return false
                    }
                    cssNode = cssNode.parentCssNode!!

                    // The ancestor's type/key and its full team are tested here; the team is tested
                    // again on the next outer loop pass.
                    if (isMatch(cssSelector, cssNode) && isMatchByTeam(cssNode, cssSelector.selectorTeam)) {
                        break
                    }
                }
            }
        }

        /**
         * Sorts in place by ascending specificity, then ascending identifier. Specificities 1 and
         * 10 put the 1 rule first, and two rules of specificity 10 with identifiers 7 and 3 end as
         * 3 then 7. The Kotlin list sort is stable, so fully equal rules keep their collection
         * order.
         */
        private fun sortMatchedRules(inputRules: MutableList<out TDFCSSRule>) {
            inputRules.sortWith(Comparator { rule0, rule1 ->

                // 优先级越高越靠后
                if (rule0.selector.specificity < rule1.selector.specificity) {
                    // Equal specificity falls back to identifier: the larger identifier sorts
                    // later. Equal identifiers compare as equal.
                    return@Comparator -1
                } else if (rule0.selector.specificity > rule1.selector.specificity) {
                    return@Comparator 1
                } else {
                    // 优先级相同，ast越靠后优先级越高
                    return@Comparator rule0.identifier.compareTo(rule1.identifier)
                }
            })
        }

        /**
         * Base rules are collected before media rules, but the final sort alone orders rules that
         * differ in specificity or identifier.
         */
        public fun matchCSS(cssNode: ITDFCssNode, styleSheet: TDFStyleSheet): List<TDFCSSRule> {
            val matchedRules = mutableListOf<TDFCSSRule>()

            matchedRules.addAll(matchId(cssNode, styleSheet.rules))
            matchedRules.addAll(matchClass(cssNode, styleSheet.rules))
            matchedRules.addAll(matchTag(cssNode, styleSheet.rules))
            matchedRules.addAll(matchWildcard(cssNode, styleSheet.rules))
            matchedRules.addAll(matchMediaQuery(cssNode, styleSheet))

            sortMatchedRules(matchedRules)
            return matchedRules
        }

        /**
         * Types other than ID, CLASS, TAG and WILDCARD never match.
         */
        private fun isMatch(type: SelectorType, key: String, cssNode: ITDFCssNode): Boolean {
            return when (type) {
                SelectorType.ID -> cssNode.id == key
                SelectorType.CLASS -> cssNode.classList.contains(key)
                SelectorType.TAG -> cssNode.tagName == key
                SelectorType.WILDCARD -> true
                else -> false
            }
        }

        public fun matchClass(cssNode: ITDFCssNode, rules: TDFCSSStruct): List<TDFCSSRule> {
            val matchedRules = mutableListOf<TDFCSSRule>()
            val classList = cssNode.classList
            if (classList.isNullOrEmpty())
                return matchedRules
            classList.forEach { classKey ->
                val key = ".${classKey.trim()}"
                val classRule = rules.classRules[key]
                if (classRule != null) {
                    matchedRules.addAll(matchRuleContainer(classRule, cssNode))
                }
            }
            return matchedRules
        }

        public fun matchId(cssNode: ITDFCssNode, rules: TDFCSSStruct): List<TDFCSSRule> {
            val matchedRules = mutableListOf<TDFCSSRule>()
            val id = cssNode.id
            if (id.isNullOrEmpty()) {
                return matchedRules
            }
            // Id buckets are keyed by a leading hash, so id "main" looks up "#main"; a null or
            // empty id returned empty above.
            val key = "#$id"

            rules.idRules[key]?.apply {
                matchedRules.addAll(matchRuleContainer(this, cssNode))
            }

            return matchedRules
        }

        public fun matchMediaQuery(cssNode: ITDFCssNode, styleSheet: TDFStyleSheet): List<TDFCSSRule> {
            val matchedRules = mutableListOf<TDFCSSRule>()
            // A null media map adds nothing; otherwise each media rule's own rule set gets the
            // same four lookups as the base rules.
            styleSheet.cssContext.mediaRules?.forEach { entry ->
                val rules = entry.value.rules
                matchedRules.addAll(matchId(cssNode, rules))
                matchedRules.addAll(matchClass(cssNode, rules))
                matchedRules.addAll(matchTag(cssNode, rules))
                matchedRules.addAll(matchWildcard(cssNode, rules))
            }

            return matchedRules
        }

        public fun matchTag(cssNode: ITDFCssNode, rules: TDFCSSStruct): List<TDFCSSRule> {
            val matchedRules = mutableListOf<TDFCSSRule>()
            val name = cssNode.tagName
            if (name.isNullOrEmpty()) {
                return matchedRules
            }

            // Tag buckets are keyed by the bare tag name, with no prefix.
            rules.tagRules[name]?.apply {
                matchedRules.addAll(matchRuleContainer(this, cssNode))
            }
            return matchedRules
        }

        public fun matchWildcard(cssNode: ITDFCssNode, rules: TDFCSSStruct): List<TDFCSSRule> {
            val matchedRules = mutableListOf<TDFCSSRule>()
            rules.wildcardRules.forEach { cssRule ->
                if (cssRule.selector.next == null) {
                    matchedRules.add(cssRule)
                } else {
                    if (matchSelector(cssNode, cssRule.selector)) {
                        matchedRules.add(cssRule)
                    }
                }
            }
            return matchedRules
        }
    }
}
