/*
 * Holds margin, padding, width and height for a box, built from a schema RuleData record and
 * applied through execute with a shared TDFCssContext. The getXNotNull methods fill an empty slot
 * on demand and keep the result, so callers can edit the returned object in place.
 */
package com.tencent.tdf.css.compiled.style

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.attributes.TDFLength
import com.tencent.tdf.css.value.TDFInsetsValue
import schema.RuleData

class TDFBoxConstraints {
    var margin: TDFInsetsValue? = null
    var padding: TDFInsetsValue? = null
    var width: TDFLength? = null
    var height: TDFLength? = null

    companion object {
        /**
         * A null record yields null. Margin and padding come from left and right, each with an
         * empty string as the first argument; width comes from elseAction and height from action.
         */
        fun createWithFB(fbBoxConstraints: RuleData?): TDFBoxConstraints? {
            if (null == fbBoxConstraints) {
                return null
            }
            val boxConstraints = TDFBoxConstraints()
            boxConstraints.margin = TDFInsetsValue.createWithFB("", fbBoxConstraints.left)
            boxConstraints.padding = TDFInsetsValue.createWithFB("", fbBoxConstraints.right)
            boxConstraints.width = TDFLength.createWithFB(fbBoxConstraints.elseAction)
            boxConstraints.height = TDFLength.createWithFB(fbBoxConstraints.action)
            return boxConstraints
        }
    }

    /**
     * The default getter runs only while height is null, and its result is stored, so a second
     * call returns that same instance without running the getter again.
     */
    fun getHeightNotNull(defaultGetter: () -> TDFLength = { TDFLength() }): TDFLength {
        if (height == null) {
            height = defaultGetter.invoke()
        }

        return height!!
    }

    fun getMarginNotNull(defaultGetter: () -> TDFInsetsValue = { TDFInsetsValue() }): TDFInsetsValue {
        if (margin == null) {
            margin = defaultGetter.invoke()
        }

        return margin!!
    }

    fun getPaddingNotNull(defaultGetter: () -> TDFInsetsValue = { TDFInsetsValue() }): TDFInsetsValue {
        if (padding == null) {
            padding = defaultGetter.invoke()
        }

        return padding!!
    }

    fun getWidthNotNull(defaultGetter: () -> TDFLength = { TDFLength() }): TDFLength {
        if (width == null) {
            width = defaultGetter.invoke()
        }

        return width!!
    }

    /**
     * Applies margin, padding, width, then height, skipping null slots.
     */
    fun execute(cssContext: TDFCssContext?) {
        margin?.execute(cssContext)
        padding?.execute(cssContext)
        width?.execute(cssContext)
        height?.execute(cssContext)
    }
}
