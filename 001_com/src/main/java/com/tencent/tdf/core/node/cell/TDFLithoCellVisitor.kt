/*
 * Extends the Litho view visitor with the four cell attributes from TDFCellFeature.
 * onApplyCompiledStyles merges a new style's cell feature into the existing style, and
 * onApplyAttributesToLitho then pushes each present attribute through its cell setter after the
 * base view attributes are applied.
 */
package com.tencent.tdf.core.node.cell

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.node.view.TDFLithoViewVisitor
import com.tencent.tdf.core.property.litho.setCellCrossLength
import com.tencent.tdf.core.property.litho.setCellLineBreak
import com.tencent.tdf.core.property.litho.setCellMainLength
import com.tencent.tdf.core.property.litho.setCellOptional
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoCellVisitor(lithoTree: TDFLithoTree) :
    TDFLithoViewVisitor(lithoTree) {

    /**
     * Base view attributes go first. Each non-null cell attribute is then set in the order
     * crossLength, lineBreak, optional, mainLength, and a style without a cell feature adds
     * nothing.
     */
    override fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
        super.onApplyAttributesToLitho(style, animMrg)
        val cellFeature = style.cellFeature
        if (cellFeature != null) {
            cellFeature.crossLength?.let { setCellCrossLength(it, this) }
            cellFeature.lineBreak?.let { setCellLineBreak(it, this) }
            cellFeature.optional?.let { setCellOptional(it, this) }
            cellFeature.mainLength?.let { setCellMainLength(it, this) }
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        super.onApplyCompiledStyles(style, newStyle, convert)
        // An empty feature is attached to the style when it has none, so the merge below has a
        // target and the style keeps it afterward.
        val cellFeature = style.cellFeature ?: TDFCellFeature().apply {
            style.cellFeature = this
        }
        val newCellFeature = newStyle.cellFeature
        // Only fields still null are filled, so values already on style win over newStyle. For
        // example, if style has mainLength set and newStyle has both mainLength and lineBreak,
        // only lineBreak is copied. If convert returns null, the field stays null.
        if (newCellFeature != null) {
            if (cellFeature.crossLength == null) {
                cellFeature.crossLength = convert(newCellFeature.crossLength)
            }
            if (cellFeature.lineBreak == null) {
                cellFeature.lineBreak = convert(newCellFeature.lineBreak)
            }
            if (cellFeature.optional == null) {
                cellFeature.optional = convert(newCellFeature.optional)
            }
            if (cellFeature.mainLength == null) {
                cellFeature.mainLength = convert(newCellFeature.mainLength)
            }
        }
    }
}
