/*
 * Binds a var value to the CSS context captured at construction, so every execute resolves through
 * that context whatever context the caller passes. Property name, declaration, key, media hits and
 * parse type are copied from the wrapped value once, when the wrapper is built.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.css.ITDFCssContext

internal class TDFContextVarValue(
    val realValue: TDFVarValue,
    val cssContext: ITDFCssContext
) : TDFVarValue(realValue.rawValue) {

    override var propertyName: String? = realValue.propertyName

    override var declarationValue: TDFAttributeValue? = realValue.declarationValue

    override var cssPropertyKey: String? = realValue.cssPropertyKey

    override var mediaHitAsts: List<String>? = realValue.mediaHitAsts

    override var parseType: TDFAttributeType<*>? = realValue.parseType

    override fun execute(context: ITDFCssContext?): Any {
        // Always resolves against the captured context, not the one passed in
        val result = realValue.execute(cssContext)
        // Mirrors the wrapped value's fixed flag and executed result so that anything reading this
        // wrapper sees the same outcome as the wrapped value.
        isExecutedFixed = realValue.isExecutedFixed
        executedValue = realValue.executedValue
        return result
    }

    override var originExecutedValue: TDFAttributeValue? = null
        get() = realValue.originExecutedValue
        protected set
}
