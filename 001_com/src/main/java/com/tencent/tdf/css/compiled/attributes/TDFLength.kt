/*
 * Holds a length as three attribute values, a main value plus its max and min bounds, built from a
 * PairBean by createWithFB and then resolved together against a CSS context by execute.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import schema.PairBean

/**
 * A Length type
 */
class TDFLength {

    var value: TDFAttributeValue? = null

    var maxValue: TDFAttributeValue? = null

    var minValue: TDFAttributeValue? = null

    /**
     * Only the bounds that are set get resolved; null fields are skipped.
     */
    fun execute(cssContext: TDFCssContext?) {
        value?.execute(cssContext)
        maxValue?.execute(cssContext)
        minValue?.execute(cssContext)
    }

    companion object {

        /**
         * Null input gives null, not an empty length; third feeds value, first maxValue and second
         * minValue.
         */
        fun createWithFB(fbLength: PairBean?): TDFLength? {
            if (fbLength == null) {
                return null
            }

            val length = TDFLength()
            length.value = TDFAttributeValue.createWithFB(fbLength.third)
            length.maxValue = TDFAttributeValue.createWithFB(fbLength.first)
            length.minValue = TDFAttributeValue.createWithFB(fbLength.second)

            return length
        }
    }
}
