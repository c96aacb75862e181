/*
 * Holds a list's layout attributes; each one is built from one slot of a Slots record and resolved
 * later against a CSS context. Call createWithFB once to fill all eight values. Then call execute,
 * which passes the same context to each value that is present.
 */
package com.tencent.tdf.core.node.list

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import schema.Slots

/**
 * Layout features of a list, read from the FlatBuffers data.
 */
class TDFListFeature {
    var orientation: TDFAttributeValue? = null
    var showIndicator: TDFAttributeValue? = null
    var pagingEnable: TDFAttributeValue? = null
    var spanCount: TDFAttributeValue? = null
    var lineSpace: TDFAttributeValue? = null
    var itemSpace: TDFAttributeValue? = null
    var headerStayThreshold: TDFAttributeValue? = null
    var footerStayThreshold: TDFAttributeValue? = null

    companion object {
        /**
         * Returns null when no record is given, so a missing feature block counts as absent, not
         * empty. Each field reads a fixed slot: for example, spanCount comes from left and
         * itemSpace from top.
         */
        fun createWithFB(fbFeature: Slots?): TDFListFeature? {
            if (fbFeature == null) return null
            return TDFListFeature().apply {
                orientation = TDFAttributeValue.createWithFB(fbFeature.head)
                showIndicator = TDFAttributeValue.createWithFB(fbFeature.tail)
                pagingEnable = TDFAttributeValue.createWithFB(fbFeature.bottom)
                spanCount = TDFAttributeValue.createWithFB(fbFeature.left)
                lineSpace = TDFAttributeValue.createWithFB(fbFeature.right)
                itemSpace = TDFAttributeValue.createWithFB(fbFeature.top)
                headerStayThreshold = TDFAttributeValue.createWithFB(fbFeature.front)
                footerStayThreshold = TDFAttributeValue.createWithFB(fbFeature.back)
            }
        }
    }

    /**
     * Null fields are skipped, so a feature built from a sparse record resolves only the values it
     * has.
     */
    fun execute(cssContext: TDFCssContext?) {
        orientation?.execute(cssContext)
        showIndicator?.execute(cssContext)
        pagingEnable?.execute(cssContext)
        spanCount?.execute(cssContext)
        lineSpace?.execute(cssContext)
        itemSpace?.execute(cssContext)
        headerStayThreshold?.execute(cssContext)
        footerStayThreshold?.execute(cssContext)
    }
}
