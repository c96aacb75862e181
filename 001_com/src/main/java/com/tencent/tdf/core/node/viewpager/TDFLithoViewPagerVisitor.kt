/*
 * Carries pager-specific style between compiled styles and the Litho pager.
 * onApplyAttributesToLitho runs the base visitor first. It then pushes each pager value that is
 * set, plus the flex-box layout direction and the background change set, through its property
 * setter. onApplyCompiledStyles merges a second style into the first field by field, so values the
 * first style already holds are kept and only empty ones are filled from the second.
 */
package com.tencent.tdf.core.node.viewpager

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setCircular
import com.tencent.tdf.core.property.litho.setInterval
import com.tencent.tdf.core.property.litho.setNextMargin
import com.tencent.tdf.core.property.litho.setPageGap
import com.tencent.tdf.core.property.litho.setPreMargin
import com.tencent.tdf.core.property.litho.setViewPagerAutoPlay
import com.tencent.tdf.core.property.litho.setViewPagerBgChangeSet
import com.tencent.tdf.core.property.litho.setViewPagerDirection
import com.tencent.tdf.core.property.litho.setViewPagerInitIndex
import com.tencent.tdf.core.property.litho.setViewPagerScrollEnable
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoViewPagerVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

    /**
     * Each setter is called only for a non-null value, so an unset attribute leaves the
     * component's own default untouched.
     */
    override fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
        super.onApplyAttributesToLitho(style, animMrg)
        style.viewPagerFeature?.let { vp ->
            vp.autoPlay?.let {
                setViewPagerAutoPlay(it, this)
            }
            vp.circular?.let {
                setCircular(it, this)
            }
            vp.interval?.let {
                setInterval(it, this)
            }
            vp.nextMargin?.let {
                setNextMargin(it, this)
            }
            vp.pageGap?.let {
                setPageGap(it, this)
            }
            vp.previousMargin?.let {
                setPreMargin(it, this)
            }
            vp.scrollEnable?.let {
                setViewPagerScrollEnable(it, this)
            }
            vp.initIndex?.let {
                setViewPagerInitIndex(it, this)
            }
        }
        style.flexBox?.let { fb ->
            fb.layoutDirection?.let {
                setViewPagerDirection(it, this)
            }
        }
        // The background change set is read from the style's other attributes, not from the pager
        // feature.
        style.other?.let { other ->
            other.bgChangeSet?.let {
                setViewPagerBgChangeSet(it, this)
            }
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        super.onApplyCompiledStyles(style, newStyle, convert)
        // The target style always ends up with a pager feature and a flex box, even when the new
        // style has neither, so later code can read them without creating them.
        var vp: TDFViewPagerFeature? = style.viewPagerFeature
        if (vp == null) {
            vp = TDFViewPagerFeature()
            style.viewPagerFeature = vp
        }
        newStyle.viewPagerFeature?.let { vp2 ->
            if (vp.autoPlay == null) {
                vp.autoPlay = convert(vp2.autoPlay)
            }
            if (vp.circular == null) {
                vp.circular = convert(vp2.circular)
            }
            if (vp.interval == null) {
                vp.interval = convert(vp2.interval)
            }
            if (vp.nextMargin == null) {
                vp.nextMargin = convert(vp2.nextMargin)
            }
            if (vp.pageGap == null) {
                vp.pageGap = convert(vp2.pageGap)
            }
            if (vp.previousMargin == null) {
                vp.previousMargin = convert(vp2.previousMargin)
            }
            if (vp.scrollEnable == null) {
                vp.scrollEnable = convert(vp2.scrollEnable)
            }
            if (vp.initIndex == null) {
                vp.initIndex = convert(vp2.initIndex)
            }
        }
        var flexBox = style.flexBox
        if (flexBox == null) {
            flexBox = TDFFlexBox()
            style.flexBox = flexBox
        }
        // Of the flex box, only layoutDirection is merged, by the same keep-existing rule.
        newStyle.flexBox?.let { fb ->
            if (flexBox.layoutDirection == null) {
                flexBox.layoutDirection =
                    convert(fb.layoutDirection)
            }
        }
    }
}
