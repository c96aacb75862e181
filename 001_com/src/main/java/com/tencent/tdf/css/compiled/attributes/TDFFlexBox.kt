/*
 * Holds a node's flex-container attributes as optional attribute values. createWithFB builds them
 * from a CardBean, and execute later evaluates them together against a CSS context.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import schema.CardBean

class TDFFlexBox {
    var direction: TDFAttributeValue? = null
    var justifyContent: TDFAttributeValue? = null
    var alignItems: TDFAttributeValue? = null
    var alignContent: TDFAttributeValue? = null
    var wrap: TDFAttributeValue? = null
    var layoutDirection: TDFAttributeValue? = null

    /**
     * Passes the same context to each attribute that was set, in declaration order; null
     * attributes are skipped, so a partly filled box is fine.
     */
    fun execute(cssContext: TDFCssContext?) {
        direction?.execute(cssContext)
        justifyContent?.execute(cssContext)
        alignItems?.execute(cssContext)
        alignContent?.execute(cssContext)
        wrap?.execute(cssContext)
        layoutDirection?.execute(cssContext)
    }

    companion object {
        /**
         * A null source gives null; otherwise each field is set from one CardBean member to
         * whatever TDFAttributeValue.createWithFB returns for it.
         */
        fun createWithFB(fbFlexBox: CardBean?): TDFFlexBox? {
            fbFlexBox ?: return null
            return TDFFlexBox().apply {
                direction = TDFAttributeValue.createWithFB(fbFlexBox.third)
                justifyContent = TDFAttributeValue.createWithFB(fbFlexBox.fourth)
                alignItems = TDFAttributeValue.createWithFB(fbFlexBox.second)
                alignContent = TDFAttributeValue.createWithFB(fbFlexBox.first)
                wrap = TDFAttributeValue.createWithFB(fbFlexBox.sixth)
                layoutDirection = TDFAttributeValue.createWithFB(fbFlexBox.fifth)
            }
        }
    }
}
