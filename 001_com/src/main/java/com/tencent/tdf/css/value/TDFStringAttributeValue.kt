/*
 * Wraps a plain string as an attribute value, built from a TextHolder's text or a raw string,
 * whose execution returns the content unchanged.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.TextHolder

class TDFStringAttributeValue(val content: String) : TDFAttributeValue(content) {

    override fun execute(context: ITDFCssContext?): Any {
        // The first call marks the value fixed, so later calls return the content directly.
        if (isCompiledFixed) return content
        isCompiledFixed = true
        isExecutedFixed = true
        executedValue = content
        return content
    }

    companion object {
        fun createWithFB(fbStringValue: TextHolder?): TDFStringAttributeValue? {
            if (fbStringValue == null) return null
            return TDFStringAttributeValue(fbStringValue.text)
        }

        fun createWithRawValue(rawValue: String?): TDFStringAttributeValue? {
            if (rawValue == null) return null
            return TDFStringAttributeValue(rawValue)
        }
    }
}
