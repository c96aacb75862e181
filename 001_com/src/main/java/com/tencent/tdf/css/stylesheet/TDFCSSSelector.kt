/*
 * Models a selector as a chain of nodes, each with a type, key, specificity and optional
 * type-to-string parts. Next is built recursively from the schema parent. toString renders only
 * the node's own part.
 */
package com.tencent.tdf.css.stylesheet

import schema.NodeData

class TDFCSSSelector(
        val type: SelectorType,
        val key: String = "",
        val specificity: Int = 0,
        val selectorTeam: Map<SelectorType, String>? = null,
        val next: TDFCSSSelector? = null
) {
    override fun toString(): String = when (type) {
        SelectorType.WILDCARD -> "*"
        SelectorType.TAG -> key
        SelectorType.CLASS -> ".$key"
        SelectorType.ID -> "#$key"
        else -> ""
    }


    companion object {
        /**
         * Flags 1 to 4 map to wildcard, tag, class and id. Any other value, including 0, becomes
         * UNKNOWN.
         */
        private fun parseSelectorType(type: Int): SelectorType =
                when (type) {
                    1 -> SelectorType.WILDCARD
                    2 -> SelectorType.TAG
                    3 -> SelectorType.CLASS
                    4 -> SelectorType.ID
                    else -> SelectorType.UNKNOWN
                }

        fun createWithFB(fbCssSelector: NodeData?): TDFCSSSelector? = fbCssSelector?.let {
            val type = parseSelectorType(it.flags)
            val key = it.label
            val specificity = it.depth
            val next = createWithFB(it.parent)
            // Null children are dropped, as are pairs whose first value is missing or cannot be
            // parsed into a type, and pairs with a null second value. If two pairs share a type,
            // toMap keeps the last one.
            val selectorTeam = it.children?.mapNotNull { it ?: return@mapNotNull null }?.mapNotNull {
                val type = SelectorType.parseSelectorType(it.first ?: return@mapNotNull null) ?: return@mapNotNull null
                val string = it.second ?: return@mapNotNull null
                type to string
            }?.toMap()
            TDFCSSSelector(type, key, specificity, selectorTeam, next)
        }
    }
}
