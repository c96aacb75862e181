/*
 * Adds scroll-specific flex handling to the generic attribute visitor. When a compiled style is
 * applied, the base behaviour runs first. Then direction, justifyContent, alignItems and
 * layoutDirection are pushed to the scroll through the setScroll helpers, and any null value is
 * skipped. When styles are merged, only the flex fields still unset in the existing style are
 * filled from the new style, and each value passes through convert.
 */
package com.tencent.tdf.core.node.scroll

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setScrollAlignItems
import com.tencent.tdf.core.property.litho.setScrollFlexDirection
import com.tencent.tdf.core.property.litho.setScrollJustifyContent
import com.tencent.tdf.core.property.litho.setScrollLayoutDirection
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoScrollVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

    override fun onApplyAttributesToLitho(
        style: TDFCompiledStyle,
        animMrg: TDFLithoAnimation
    ) {
        super.onApplyAttributesToLitho(style, animMrg)
        style.flexBox?.let { flexBox ->
            flexBox.direction?.let { setScrollFlexDirection(it, this) }
            flexBox.justifyContent?.let { setScrollJustifyContent(it, this) }
            flexBox.alignItems?.let { setScrollAlignItems(it, this) }
            flexBox.layoutDirection?.let { setScrollLayoutDirection(it, this) }
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        super.onApplyCompiledStyles(style, newStyle, convert)

        // An empty flex box is created and attached when the style has none, so the merged values
        // have somewhere to be stored.
        val flexBox = style.flexBox
            ?: TDFFlexBox().also { style.flexBox = it }

        newStyle.flexBox?.let { newFlexBox ->
            flexBox.direction ?: run { flexBox.direction = convert(newFlexBox.direction) }
            flexBox.justifyContent ?: run { flexBox.justifyContent = convert(newFlexBox.justifyContent) }
            flexBox.alignItems ?: run { flexBox.alignItems = convert(newFlexBox.alignItems) }
            flexBox.alignContent ?: run { flexBox.alignContent = convert(newFlexBox.alignContent) }
            flexBox.layoutDirection ?: run { flexBox.layoutDirection = convert(newFlexBox.layoutDirection) }
        }
    }
}
