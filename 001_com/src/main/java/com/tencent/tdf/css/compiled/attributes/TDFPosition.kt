/*
 * Holds a position type plus its insets, built from a LinkData by createWithFB and resolved
 * against a CSS context by execute; getInsetsNotNull lets callers write to insets without null
 * checks.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFInsetsValue
import schema.LinkData

/**
 * A Position type
 */
class TDFPosition {

    var type: TDFAttributeValue? = null

    var insets: TDFInsetsValue? = null

    fun execute(cssContext: TDFCssContext?) {
        type?.execute(cssContext)
        insets?.execute(cssContext)
    }

    /**
     * Returns the current insets, or when they are null builds one with defaultGetter and stores
     * it, so later calls and execute work on that same object.
     */
    fun getInsetsNotNull(
        defaultGetter: () -> TDFInsetsValue = { TDFInsetsValue() }
    ): TDFInsetsValue {
        return insets ?: defaultGetter.invoke().also { insets = it }
    }

    companion object {

        /**
         * Null input gives null; source becomes type and target becomes insets.
         */
        fun createWithFB(fbPosition: LinkData?): TDFPosition? {
            if (fbPosition == null) {
                return null
            }

            val position = TDFPosition()
            position.type = TDFAttributeValue.createWithFB(fbPosition.source)
            position.insets = TDFInsetsValue.createWithFB("", fbPosition.target)

            return position
        }
    }
}
