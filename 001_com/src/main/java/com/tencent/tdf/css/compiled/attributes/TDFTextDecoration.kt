/*
 * Groups twelve text styling attributes covering alignment, font, line height, stroke, letter
 * spacing, ellipsizing, an HTML flag and font padding, read from a RecordData that is imported
 * here as DateFormatFactory. createWithFB builds them, and execute then resolves each one against
 * a CSS context.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFNumberType
import com.tencent.tdf.css.value.TDFNumberValue
import schema.RecordData as DateFormatFactory

class TDFTextDecoration {

    var textAlign: TDFAttributeValue? = null

    var verticalAlign: TDFAttributeValue? = null

    var fontStyle: TDFAttributeValue? = null

    var lineHeight: TDFAttributeValue? = null

    var fontFamily: TDFAttributeValue? = null

    var fontWeight: TDFAttributeValue? = null

    var htmlText: TDFAttributeValue? = null

    var ellipsize: TDFAttributeValue? = null

    var strokeWidth: TDFAttributeValue? = null

    var strokeColor: TDFAttributeValue? = null

    var letterSpacing: TDFAttributeValue? = null

    var includeFontPadding: TDFAttributeValue? = null

    /**
     * Resolves each attribute that is set. Only lineHeight and strokeWidth get the extra argument
     * 1, while the rest use the single-argument form. The call sequence differs from declaration
     * order, with fontWeight running last.
     */
    fun execute(cssContext: TDFCssContext?) {
        textAlign?.execute(cssContext)
        verticalAlign?.execute(cssContext)
        lineHeight?.execute(cssContext, 1)
        fontStyle?.execute(cssContext)
        fontFamily?.execute(cssContext)
        htmlText?.execute(cssContext)
        ellipsize?.execute(cssContext)
        strokeWidth?.execute(cssContext, 1)
        strokeColor?.execute(cssContext)
        includeFontPadding?.execute(cssContext)
        letterSpacing?.execute(cssContext)
        fontWeight?.execute(cssContext)
    }

    companion object {

        /**
         * Null input gives null. The source fields do not line up with declaration order; for
         * example, nonary feeds verticalAlign and undenary feeds fontWeight.
         */
        fun createWithFB(fbDecoration: DateFormatFactory?): TDFTextDecoration? {
            if (fbDecoration == null) {
                return null
            }

            val decoration = TDFTextDecoration()
            decoration.textAlign = TDFAttributeValue.createWithFB(fbDecoration.primary)
            decoration.verticalAlign = TDFAttributeValue.createWithFB(fbDecoration.nonary)
            decoration.lineHeight = TDFAttributeValue.createWithFB(fbDecoration.secondary)
            decoration.fontStyle = TDFAttributeValue.createWithFB(fbDecoration.tertiary)
            decoration.fontFamily = TDFAttributeValue.createWithFB(fbDecoration.quaternary)

            // htmlText is built directly from count as a BOOL TDFNumberValue whose text is count's
            // string form. Unlike the fields that go through createWithFB, it is always given a
            // non-null value here.
            val htmlTextBool = fbDecoration.count
            decoration.htmlText = TDFNumberValue(
                htmlTextBool.toString(),
                htmlTextBool,
                TDFNumberType.BOOL
            )

            decoration.ellipsize = TDFAttributeValue.createWithFB(fbDecoration.quinary)
            decoration.strokeWidth = TDFAttributeValue.createWithFB(fbDecoration.senary)
            decoration.strokeColor = TDFAttributeValue.createWithFB(fbDecoration.septenary)
            decoration.includeFontPadding = TDFAttributeValue.createWithFB(fbDecoration.octonary)
            decoration.letterSpacing = TDFAttributeValue.createWithFB(fbDecoration.denary)
            decoration.fontWeight = TDFAttributeValue.createWithFB(fbDecoration.undenary)
            return decoration
        }
    }
}
