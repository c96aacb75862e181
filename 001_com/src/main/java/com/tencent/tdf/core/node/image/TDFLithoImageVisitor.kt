/*
 * Applies and merges image styles for a Litho tree. onApplyAttributesToLitho runs the base
 * attributes first. It then sends each non-null image attribute, including blur and focus-centre
 * transforms, to its Litho setter. onApplyCompiledStyles merges newStyle into style field by
 * field, filling only the fields style still lacks and passing each value through convert. Values
 * already present in style therefore win, and the nested transform and focus centre follow the
 * same rule.
 */
package com.tencent.tdf.core.node.image

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setImageExtraInfo
import com.tencent.tdf.core.property.litho.setImagePlaceHolder
import com.tencent.tdf.core.property.litho.setImageScaleType
import com.tencent.tdf.core.property.litho.setImageShapeType
import com.tencent.tdf.core.property.litho.setImageSrc
import com.tencent.tdf.core.property.litho.setImageTintColor
import com.tencent.tdf.core.property.litho.setImageTransformBlur
import com.tencent.tdf.core.property.litho.setImageTransformFocusCenterX
import com.tencent.tdf.core.property.litho.setImageTransformFocusCenterY
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFImageInfo
import com.tencent.tdf.css.compiled.attributes.TDFImageTransform
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFPointValue

class TDFLithoImageVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

    fun getAbsoluteImageUrl(url: String): String {
        // Resolves through the tree's render only when it is a TDFLithoImageRender. Otherwise, or
        // when that render has no image delegate, the result is an empty string.
        return (lithoTree.lithoRender as? TDFLithoImageRender)?.getAbsoluteImageUrl(url)
            ?: ""
    }

    override fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
        super.onApplyAttributesToLitho(style, animMrg)
        // Nothing image-related is applied when the style has no image info.
        style.imageInfo?.let { tdfImageInfo ->
            tdfImageInfo.src?.let { setImageSrc(it, this) }
            tdfImageInfo.placeholder?.let { setImagePlaceHolder(it, this) }
            tdfImageInfo.tintColor?.let { setImageTintColor(it, this) }
            tdfImageInfo.shapeType?.let { setImageShapeType(it, this) }
            tdfImageInfo.scaleType?.let { setImageScaleType(it, this) }
            tdfImageInfo.extraInfo?.let { setImageExtraInfo(it, this) }
            // Blur and focus centre are applied only when a transform exists, and x and y are set
            // independently.
            tdfImageInfo.transform?.let { tdfImageTransform ->
                tdfImageTransform.blurRadius?.let { setImageTransformBlur(it, this) }
                tdfImageTransform.focusCenter?.let { tdfPointValue ->
                    tdfPointValue.x?.let { setImageTransformFocusCenterX(it, this) }
                    tdfPointValue.y?.let { setImageTransformFocusCenterY(it, this) }
                }
            }
        }
    }


    override fun onApplyCompiledStyles(style: TDFCompiledStyle, newStyle: TDFCompiledStyle, convert: (TDFAttributeValue?) -> TDFAttributeValue?) {
        super.onApplyCompiledStyles(style, newStyle, convert)
        // An empty TDFImageInfo is attached to style when it has none, so style holds one after
        // this call even if newStyle has no image info.
        val imageInfo = style.imageInfo ?: TDFImageInfo().apply { style.imageInfo = this }
        newStyle.imageInfo?.let { newInfo ->
            if (imageInfo.src == null) {
                imageInfo.src = convert(newInfo.src)
            }
            if (imageInfo.placeholder == null) {
                imageInfo.placeholder = convert(newInfo.placeholder)
            }
            if (imageInfo.tintColor == null) {
                imageInfo.tintColor = convert(newInfo.tintColor)
            }
            if (imageInfo.shapeType == null) {
                imageInfo.shapeType = convert(newInfo.shapeType)
            }
            if (imageInfo.scaleType == null) {
                imageInfo.scaleType = convert(newInfo.scaleType)
            }
            if (imageInfo.extraInfo == null) {
                imageInfo.extraInfo = convert(newInfo.extraInfo)
            }
            // The transform is created on demand, but only when newStyle carries image info.
            val info = imageInfo.transform ?: TDFImageTransform().apply { imageInfo.transform = this }
            newInfo.transform?.let { newTrans ->
                if (info.blurRadius == null) {
                    info.blurRadius = convert(newTrans.blurRadius)
                }
                newTrans.focusCenter?.let { newCenter ->
                    if (info.focusCenter == null) info.focusCenter = TDFPointValue()
                    if (info.focusCenter?.x == null) info.focusCenter?.x = convert(newCenter.x)
                    if (info.focusCenter?.y == null) info.focusCenter?.y = convert(newCenter.y)
                }
            }
        }
    }

}
