/*
 * Lists the view properties an animation can change: shadow, pivot, scale, rotation, translation,
 * z-index, alpha and background color. Pivot and translation setters take a percent flag with the
 * value. The companion's string constants are the property names that animated values are keyed
 * by. TDFMutableStateHelper maps the names to these setters.
 */
package com.tencent.tdf.core.animation

import android.graphics.drawable.Drawable

interface ITDFMutableStates {
    fun hasShadow(): Boolean

    fun setShadow(shadowDrawable: Drawable)

    fun setPivotX(pivotX: Float, isPercent: Boolean)

    fun setPivotY(pivotY: Float, isPercent: Boolean)

    fun setScaleX(scaleX: Float)

    fun setScaleY(scaleY: Float)

    fun setRotation(angle: Float)

    fun setTranslationX(translateX: Float, isPercent: Boolean)

    fun setTranslationY(translateY: Float, isPercent: Boolean)

    fun setTranslationZ(translateZ: Float, isPercent: Boolean)

    fun setZIndex(zIndex: Float)

    fun setAlpha(alpha: Float)

    fun setBackgroundColor(color: Int)

    companion object {
        const val STATE_NAME_PIVOT_X = "PivotX"
        const val STATE_NAME_PIVOT_Y = "PivotY"
        const val STATE_NAME_SCALE_X = "ScaleX"
        const val STATE_NAME_SCALE_Y = "ScaleY"
        const val STATE_NAME_ROTATE = "Rotate"
        const val STATE_NAME_TRANSLATE_X = "TranslateX"
        const val STATE_NAME_TRANSLATE_Y = "TranslateY"
        const val STATE_NAME_TRANSLATE_Z = "TranslateZ"
        const val STATE_NAME_BACKGROUND_COLOR = "BackgroundColor"
        const val STATE_NAME_OPACITY = "Opacity"
        // Unlike the other names, this one starts in lower case, so lookups must match it exactly.
        const val STATE_NAME_Z_INDEX = "zIndex"
        // TDFMutableStateHelper has no case for this name, for zIndex or for the two texture
        // names, so values under them are ignored there.
        const val STATE_NAME_SHADOW = "Shadow"
        const val STATE_NAME_TEXTURE_X = "textureX"
        const val STATE_NAME_TEXTURE_Y = "textureY"
    }
}
