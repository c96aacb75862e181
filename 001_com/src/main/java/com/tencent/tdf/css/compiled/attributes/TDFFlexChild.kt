/*
 * Holds a node's flex-item attributes, including a nested TDFPosition, built from a Grid by
 * createWithFB and evaluated against a CSS context by execute, which also evaluates the nested
 * position.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import schema.Grid

class TDFFlexChild {
    var flexGrow: TDFAttributeValue? = null
    var flexShrink: TDFAttributeValue? = null
    var flexBasis: TDFAttributeValue? = null
    var alignSelf: TDFAttributeValue? = null
    var position: TDFPosition? = null
    var zIndex: TDFAttributeValue? = null
    var aspectRatio: TDFAttributeValue? = null

    /**
     * Returns the stored position, or, when none is set, calls defaultGetter once, stores its
     * result and returns it, so later calls get the same instance and execute includes it.
     */
    fun getPositionNotNull(defaultGetter: () -> TDFPosition = { TDFPosition() }) =
        position ?: defaultGetter().also { position = it }

    fun execute(cssContext: TDFCssContext?) {
        flexGrow?.execute(cssContext)
        flexShrink?.execute(cssContext)
        flexBasis?.execute(cssContext)
        alignSelf?.execute(cssContext)
        position?.execute(cssContext)
        zIndex?.execute(cssContext)
        aspectRatio?.execute(cssContext)
    }

    companion object {
        /**
         * A null Grid yields null; the position comes from TDFPosition.createWithFB on the flags
         * member, the other fields from TDFAttributeValue.createWithFB.
         */
        fun createWithFB(fbFlexChild: Grid?): TDFFlexChild? {
            fbFlexChild ?: return null
            return TDFFlexChild().apply {
                flexGrow = TDFAttributeValue.createWithFB(fbFlexChild.left)
                flexShrink = TDFAttributeValue.createWithFB(fbFlexChild.right)
                flexBasis = TDFAttributeValue.createWithFB(fbFlexChild.top)
                alignSelf = TDFAttributeValue.createWithFB(fbFlexChild.bottom)
                position = TDFPosition.createWithFB(fbFlexChild.flags)
                zIndex = TDFAttributeValue.createWithFB(fbFlexChild.origin)
                aspectRatio = TDFAttributeValue.createWithFB(fbFlexChild.size)
            }
        }
    }
}
