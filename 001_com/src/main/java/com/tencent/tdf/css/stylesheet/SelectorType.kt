/*
 * Maps serialized selector-type codes to the kinds of CSS selector.
 */
package com.tencent.tdf.css.stylesheet

enum class SelectorType {
    UNKNOWN,
    WILDCARD,
    TAG,
    CLASS,
    ID;

    companion object {
        /**
         * Codes "0" to "4" follow the enum's declaration order. Any other string returns null, not
         * UNKNOWN.
         */
        fun parseSelectorType(idx: String): SelectorType? {
            return when(idx) {
                "0" -> UNKNOWN
                "1" -> WILDCARD
                "2" -> TAG
                "3" -> CLASS
                "4" -> ID
                else -> null
            }
        }
    }
}
