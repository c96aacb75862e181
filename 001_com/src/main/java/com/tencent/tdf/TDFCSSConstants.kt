/*
 * Compile-time constants for CSS units, keywords and color or function prefixes, plus two byte
 * flags for modifiers, all in a companion object so callers reach them without an instance.
 */
package com.tencent.tdf

class TDFCSSConstants {

    companion object {
        const val TDF_CSS_PX: String = "px"
        const val TDF_CSS_RPX: String = "rpx"
        const val TDF_CSS_DP: String = "dp"
        const val TDF_CSS_PT: String = "pt"
        const val TDF_CSS_DEG: String = "deg"
        const val TDF_CSS_S: String = "s"
        const val TDF_CSS_MS: String = "ms"
        const val TDF_CSS_PERCENT: String = "%"
        /**
         * Function prefixes include their opening parenthesis, unlike the plain unit and keyword
         * tokens above.
         */
        const val TDF_CSS_CALC: String = "calc("
        const val TDF_CSS_URL: String = "url("
        const val TDF_CSS_LINEAR_GRADIENT: String = "linear-gradient("
        const val TDF_CSS_FILTER_BLUR: String = "blur("
        const val TDF_CSS_INSET: String = "inset"
        const val TDF_CSS_AUTO: String = "auto"
        const val TDF_CSS_COLOR_PREFIX: String = "#"
        const val TDF_CSS_COLOR_RGB_PREFIX: String = "rgb("
        const val TDF_CSS_COLOR_RGBA_PREFIX: String = "rgba("

        /**
         * The two modifier flags differ only in value: 0 for by-ref, 1 for by-value.
         */
        const val TDF_MODIFIER_BY_REF: Byte = 0
        const val TDF_MODIFIER_BY_VALUE: Byte = 1
    }
}
