/*
 * Adds the two tile view attributes, item space and line error, to the base Litho attribute
 * visitor. onApplyCompiledStyles merges them from another compiled style into the current one.
 * onApplyAttributesToLitho pushes the ones that are set onto the Litho component. Both methods let
 * the base class run first.
 */
package com.tencent.tdf.core.node.tile

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setTileItemSpace
import com.tencent.tdf.core.property.litho.setTileLineError
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoTileVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

    override fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
        super.onApplyAttributesToLitho(style, animMrg)
        // If the feature is missing or a value is null, that setter is skipped; null is never
        // passed to it.
        style.tileViewFeature?.also { feature ->
            feature.itemSpace?.also {
                setTileItemSpace(it, this)
            }
            feature.lineError?.also {
                setTileLineError(it, this)
            }
        }
    }

    override fun onApplyCompiledStyles(style: TDFCompiledStyle, newStyle: TDFCompiledStyle, convert: (TDFAttributeValue?) -> TDFAttributeValue?) {
        super.onApplyCompiledStyles(style, newStyle, convert)
        var tileViewFeature = style.tileViewFeature
        // The feature is created when absent, so style.tileViewFeature is never null after this
        // call, even when newStyle has none.
        if (tileViewFeature == null) {
            tileViewFeature = TDFTileViewFeature()
            style.tileViewFeature = tileViewFeature
        }
        newStyle.tileViewFeature?.also { feature ->
            if (tileViewFeature.itemSpace == null) {
                tileViewFeature.itemSpace = convert(feature.itemSpace)
            }
            if (tileViewFeature.lineError == null) {
                tileViewFeature.lineError = convert(feature.lineError)
            }
        }
    }

}
