/*
 * Applies list-specific compiled-style attributes to a Litho list. It also merges list attributes
 * from one compiled style into another. onApplyAttributesToLitho runs the base visitor first. It
 * then passes the flexbox directions, padding, list feature values and background change set to
 * the setList* helpers, handing over this visitor as the target. onApplyCompiledStyles also starts
 * with the base merge. It then fills only the still-unset flexbox direction and list feature
 * fields of the target style from the new style, running each value through convert.
 */
package com.tencent.tdf.core.node.list

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setListBgChangeSet
import com.tencent.tdf.core.property.litho.setListFooterStayThreshold
import com.tencent.tdf.core.property.litho.setListHeaderStayThreshold
import com.tencent.tdf.core.property.litho.setListItemSpace
import com.tencent.tdf.core.property.litho.setListLayoutDirection
import com.tencent.tdf.core.property.litho.setListLineSpace
import com.tencent.tdf.core.property.litho.setListOrientation
import com.tencent.tdf.core.property.litho.setListPadding
import com.tencent.tdf.core.property.litho.setListPagingEnable
import com.tencent.tdf.core.property.litho.setListSpanCount
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoListVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {
    override fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
        super.onApplyAttributesToLitho(style, animMrg)
        // Direction and layoutDirection are only pushed when non-null. The list feature values
        // below are passed even when null, which leaves null handling to the setters.
        style.flexBox?.let {
            it.direction?.let { setListOrientation(it, this) }
            it.layoutDirection?.let { setListLayoutDirection(it, this) }
        }
        style.boxConstraints?.padding?.let { setListPadding(it, this) }
        style.listFeature?.let {
            setListPagingEnable(it.pagingEnable, this)
            setListSpanCount(it.spanCount, this)
            setListLineSpace(it.lineSpace, this)
            setListItemSpace(it.itemSpace, this)
            setListHeaderStayThreshold(it.headerStayThreshold, this)
            setListFooterStayThreshold(it.footerStayThreshold, this)
        }
        style.other?.let {
            it.bgChangeSet?.let { setListBgChangeSet(it, this) }
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: ((TDFAttributeValue?) -> TDFAttributeValue?),
    ) {
        super.onApplyCompiledStyles(style, newStyle, convert)
        // A new empty TDFFlexBox is attached to style even when newStyle has no flexbox. After
        // this merge, style carries a flexBox and a listFeature container either way.
        val objFlexbox = style.flexBox ?: TDFFlexBox().apply {
            style.flexBox = this
        }
        newStyle.flexBox?.let { srcFlexbox ->
            if (objFlexbox.direction == null) {
                objFlexbox.direction = convert(srcFlexbox.direction)
            }
            if (objFlexbox.layoutDirection == null) {
                objFlexbox.layoutDirection = convert(srcFlexbox.layoutDirection)
            }
        }
        // TDFListFeature
        val objListLayout = style.listFeature ?: TDFListFeature().apply {
            style.listFeature = this
        }
        newStyle.listFeature?.let {
            objListLayout.let { container ->
                if (container.pagingEnable == null) {
                    container.pagingEnable = convert(it.pagingEnable)
                }
                if (container.itemSpace == null) {
                    container.itemSpace = convert(it.itemSpace)
                }
                if (container.lineSpace == null) {
                    container.lineSpace = convert(it.lineSpace)
                }
                if (container.spanCount == null) {
                    container.spanCount = convert(it.spanCount)
                }
                if (container.headerStayThreshold == null) {
                    container.headerStayThreshold = convert(it.headerStayThreshold)
                }
                if (container.footerStayThreshold == null) {
                    container.footerStayThreshold = convert(it.footerStayThreshold)
                }
            }
        }
    }
}
