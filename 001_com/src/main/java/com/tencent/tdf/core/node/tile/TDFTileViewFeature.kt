/*
 * Holds the two tile view attribute values and evaluates both against a CSS context. createWithFB
 * builds one from a RangeData, taking item space from its min and line error from its max. It
 * returns null when given null.
 */
package com.tencent.tdf.core.node.tile

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import schema.RangeData

class TDFTileViewFeature {

    var itemSpace: TDFAttributeValue? = null
    var lineError: TDFAttributeValue? = null

    fun execute(cssContext: TDFCssContext?) {
        itemSpace?.execute(cssContext)
        lineError?.execute(cssContext)
    }

    companion object {
        fun createWithFB(fbFeature: RangeData?): TDFTileViewFeature? {
            return fbFeature?.let { _fbFeature ->
                val feature = TDFTileViewFeature()
                feature.itemSpace = TDFAttributeValue.createWithFB(_fbFeature.min)
                feature.lineError = TDFAttributeValue.createWithFB(_fbFeature.max)
                feature
            }
        }
    }

}
