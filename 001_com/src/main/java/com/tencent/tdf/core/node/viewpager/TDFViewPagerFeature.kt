/*
 * Holds the eight pager style attributes as optional attribute values. execute evaluates each set
 * value against a CSS context. createWithFB builds the feature from a schema JointT record,
 * filling each attribute from one of its fields.
 */
package com.tencent.tdf.core.node.viewpager

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import schema.JointT

class TDFViewPagerFeature {
    var autoPlay: TDFAttributeValue? = null
    var circular: TDFAttributeValue? = null
    var initIndex: TDFAttributeValue? = null
    var interval: TDFAttributeValue? = null
    var nextMargin: TDFAttributeValue? = null
    var pageGap: TDFAttributeValue? = null
    var previousMargin: TDFAttributeValue? = null
    var scrollEnable: TDFAttributeValue? = null

    /**
     * Null attributes are skipped, and the context itself may be null and is passed on as is.
     */
    fun execute(cssContext: TDFCssContext?) {
        autoPlay?.execute(cssContext)
        circular?.execute(cssContext)
        interval?.execute(cssContext)
        nextMargin?.execute(cssContext)
        pageGap?.execute(cssContext)
        previousMargin?.execute(cssContext)
        scrollEnable?.execute(cssContext)
        initIndex?.execute(cssContext)
    }

    companion object {
        fun createWithFB(fbFeature: JointT?) : TDFViewPagerFeature? {
            // A null record gives a null feature rather than an empty one. Otherwise every field
            // is assigned whatever TDFAttributeValue.createWithFB returns for it.
            fbFeature ?: return null
            return TDFViewPagerFeature().also {
                it.autoPlay =
                    TDFAttributeValue.createWithFB(fbFeature.orientation)
                it.circular =
                    TDFAttributeValue.createWithFB(fbFeature.scale)
                it.interval =
                    TDFAttributeValue.createWithFB(fbFeature.position)
                it.nextMargin =
                    TDFAttributeValue.createWithFB(fbFeature.normal)
                it.pageGap =
                    TDFAttributeValue.createWithFB(fbFeature.pivot)
                it.previousMargin =
                    TDFAttributeValue.createWithFB(fbFeature.target)
                it.scrollEnable =
                    TDFAttributeValue.createWithFB(fbFeature.binormal)
                it.initIndex =
                    TDFAttributeValue.createWithFB(fbFeature.tangent)
            }
        }
    }
}
