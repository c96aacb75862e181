/*
 * Applies flexbox layout and background attributes to a generic view's Litho component, and merges
 * flexbox values from one compiled style into another. Each override runs the base visitor first
 * and then handles the view-specific part. The class is open, so subclasses can add further
 * attributes on top.
 */
package com.tencent.tdf.core.node.view

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setAlignContent
import com.tencent.tdf.core.property.litho.setAlignItems
import com.tencent.tdf.core.property.litho.setBackground
import com.tencent.tdf.core.property.litho.setFlexDirection
import com.tencent.tdf.core.property.litho.setFlexWrap
import com.tencent.tdf.core.property.litho.setJustifyContent
import com.tencent.tdf.core.property.litho.setViewLayoutDirection
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.value.TDFAttributeValue

open class TDFLithoViewVisitor(lithoTree: TDFLithoTree): TDFLithoAttributesVisitor(lithoTree) {

    override fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
        super.onApplyAttributesToLitho(style, animMrg)

        val flexBox = style.flexBox
        // Without a flexbox, all six setters still run and each receives null. What null does is
        // left to the setters.
        if (flexBox == null) {
            setFlexDirection(null, this)
            setJustifyContent(null, this)
            setAlignItems(null, this)
            setAlignContent(null, this)
            setFlexWrap(null, this)
            setViewLayoutDirection(null, this)
        } else {
            setFlexDirection(flexBox.direction, this)
            setJustifyContent(flexBox.justifyContent, this)
            setAlignItems(flexBox.alignItems, this)
            setAlignContent(flexBox.alignContent, this)
            setFlexWrap(flexBox.wrap, this)
            setViewLayoutDirection(flexBox.layoutDirection, this)
        }

        val other = style.other
        // Background works differently from the flexbox properties: its setter is called only when
        // a value is present.
        other?.background?.let {
            setBackground(it, this)
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        super.onApplyCompiledStyles(style, newStyle, convert)
        var flexBox = style.flexBox
        // This makes sure style.flexBox exists before merging, so it is non-null after this method
        // even when newStyle has no flexbox.
        if (flexBox == null) {
            flexBox = TDFFlexBox()
            style.flexBox = flexBox
        }

        // Each of the six properties is copied from newStyle only where style's own value is null,
        // so values already in style win. Copied values pass through convert first. Example: style
        // has direction set and wrap null, while newStyle has both. Afterwards direction is
        // unchanged and wrap holds convert of newStyle's wrap.
        newStyle.flexBox?.also { newFlexBox ->
            if (flexBox.direction == null) {
                flexBox.direction = convert(newFlexBox.direction)
            }
            if (flexBox.justifyContent == null) {
                flexBox.justifyContent = convert(newFlexBox.justifyContent)
            }
            if (flexBox.alignItems == null) {
                flexBox.alignItems = convert(newFlexBox.alignItems)
            }
            if (flexBox.alignContent == null) {
                flexBox.alignContent = convert(newFlexBox.alignContent)
            }
            if (flexBox.wrap == null) {
                flexBox.wrap = convert(newFlexBox.wrap)
            }
            if (flexBox.layoutDirection == null) {
                flexBox.layoutDirection = convert(newFlexBox.layoutDirection)
            }
        }
    }

}
