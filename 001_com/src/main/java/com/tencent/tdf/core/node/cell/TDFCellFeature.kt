/*
 * Holds four optional cell layout attributes for a compiled style. createWithFB fills them from a
 * Frame, and execute later resolves each one against a CSS context before the cell visitor applies
 * them to Litho.
 */
package com.tencent.tdf.core.node.cell

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFNumberType
import com.tencent.tdf.css.value.TDFNumberValue
import schema.Frame

class TDFCellFeature {
    var crossLength: TDFAttributeValue? = null
    var lineBreak: TDFAttributeValue? = null
    var optional: TDFAttributeValue? = null
    var mainLength: TDFAttributeValue? = null

    /**
     * Attributes that are null are skipped, and a null context is forwarded unchanged to each
     * execute call.
     */
    fun execute(cssContext: TDFCssContext?) {
        crossLength?.execute(cssContext)
        lineBreak?.execute(cssContext)
        optional?.execute(cssContext)
        mainLength?.execute(cssContext)
    }

    companion object {
        fun createWithFB(fbFeature: Frame?): TDFCellFeature? {
            if (fbFeature == null) {
                return null
            }
            val feature = TDFCellFeature()
            feature.crossLength = TDFAttributeValue.createWithFB(fbFeature.second)
            feature.lineBreak = TDFAttributeValue.createWithFB(fbFeature.third)
            // Because count is always wrapped, optional is never null on a feature from
            // createWithFB, while the other three may be null. For example, a count of 1 becomes a
            // BOOL value with text "1" and number 1.0.
            val optional = fbFeature.count
            feature.optional = TDFNumberValue(optional.toString(), optional.toDouble(), TDFNumberType.BOOL)
            feature.mainLength = TDFAttributeValue.createWithFB(fbFeature.first)
            return feature
        }
    }
}
