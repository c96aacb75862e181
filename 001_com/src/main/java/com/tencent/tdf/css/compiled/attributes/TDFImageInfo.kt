/*
 * Groups an image's attributes, among them a nested TDFImageTransform, built from a CheckerBase by
 * createWithFB and evaluated against a CSS context by execute, which also evaluates the transform.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import schema.BodyT as CheckerBase

class TDFImageInfo {
    var src: TDFAttributeValue? = null
    var placeholder: TDFAttributeValue? = null
    var tintColor: TDFAttributeValue? = null
    var shapeType: TDFAttributeValue? = null
    var scaleType: TDFAttributeValue? = null
    var transform: TDFImageTransform? = null
    var extraInfo: TDFAttributeValue? = null

    /**
     * Lazily supplies a transform: when none is set, defaultGetter's result is stored and
     * returned, so later callers and execute share that instance.
     */
    fun getTransformNotNull(defaultGetter: () -> TDFImageTransform = { TDFImageTransform() }) =
        transform ?: defaultGetter().also { transform = it }

    fun execute(cssContext: TDFCssContext?) {
        src?.execute(cssContext)
        placeholder?.execute(cssContext)
        tintColor?.execute(cssContext)
        shapeType?.execute(cssContext)
        scaleType?.execute(cssContext)
        transform?.execute(cssContext)
        extraInfo?.execute(cssContext)
    }

    companion object {
        /**
         * A null source yields null; the transform is built from the shape member by
         * TDFImageTransform.createWithFB, and each other field by TDFAttributeValue.createWithFB.
         */
        fun createWithFB(fbImageInfo: CheckerBase?): TDFImageInfo? {
            fbImageInfo ?: return null
            return TDFImageInfo().apply {
                src = TDFAttributeValue.createWithFB(fbImageInfo.center)
                placeholder = TDFAttributeValue.createWithFB(fbImageInfo.min)
                tintColor = TDFAttributeValue.createWithFB(fbImageInfo.max)
                shapeType = TDFAttributeValue.createWithFB(fbImageInfo.velocity)
                scaleType = TDFAttributeValue.createWithFB(fbImageInfo.acceleration)
                extraInfo = TDFAttributeValue.createWithFB(fbImageInfo.rotation)
                transform = TDFImageTransform.createWithFB(fbImageInfo.shape)
            }
        }
    }
}
