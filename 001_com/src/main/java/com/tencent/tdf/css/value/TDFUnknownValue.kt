/*
 * Wraps a property value that gets no dedicated type: it keeps the property key taken from the
 * StringHolder's text. When executed, it returns the raw string unchanged and marks itself
 * compiled and executed as fixed.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.StringHolder

class TDFUnknownValue(val propertyKey: String?, rawValue: String) : TDFAttributeValue(rawValue) {
    override fun execute(tdfCssContext: ITDFCssContext?): Any {
        isCompiledFixed = true
        isExecutedFixed = true
        executedValue = rawValue
        return rawValue
    }


    companion object {
        fun createWithFB(rawValue: String, fbValue: StringHolder?): TDFUnknownValue? {
            return if (fbValue != null) {
                TDFUnknownValue(fbValue.text, rawValue)
            } else {
                null
            }
        }
    }
}
