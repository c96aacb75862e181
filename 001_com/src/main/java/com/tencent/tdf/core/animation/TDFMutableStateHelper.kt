/*
 * Routes an animated value, keyed by property name, to the matching setter on an ITDFMutableStates
 * target. Pivot and translation names expect an AnimTranslateValue. Scale, rotation and opacity
 * expect a Float, and background color expects an Int.
 */
package com.tencent.tdf.core.animation

import androidx.annotation.UiThread

class TDFMutableStateHelper(private val mutableStates: ITDFMutableStates) {

    /**
     * Unknown names fall through the when and do nothing. These include the zIndex, Shadow,
     * textureX and textureY names. For a handled name, a value of another type, or null, makes the
     * cast throw.
     */
    @UiThread
    fun setStateValue(propName: String, animValue: Any?) {
        when (propName) {
            ITDFMutableStates.STATE_NAME_PIVOT_X -> {
                val pivotValue = animValue as AnimTranslateValue
                mutableStates.setPivotX(pivotValue.value, pivotValue.isPercent)
            }
            ITDFMutableStates.STATE_NAME_PIVOT_Y -> {
                (animValue as AnimTranslateValue).let {
                    mutableStates.setPivotY(it.value, it.isPercent)
                }
            }
            ITDFMutableStates.STATE_NAME_SCALE_X -> {
                mutableStates.setScaleX(animValue as Float)
            }
            ITDFMutableStates.STATE_NAME_SCALE_Y -> {
                mutableStates.setScaleY(animValue as Float)
            }
            ITDFMutableStates.STATE_NAME_ROTATE -> {
                mutableStates.setRotation(animValue as Float)
            }
            ITDFMutableStates.STATE_NAME_TRANSLATE_X -> {
                animValue as AnimTranslateValue
                mutableStates.setTranslationX(animValue.value, animValue.isPercent)
            }
            ITDFMutableStates.STATE_NAME_TRANSLATE_Y -> {
                animValue as AnimTranslateValue
                mutableStates.setTranslationY(animValue.value, animValue.isPercent)
            }
            ITDFMutableStates.STATE_NAME_TRANSLATE_Z -> {
                animValue as AnimTranslateValue
                mutableStates.setTranslationZ(animValue.value, animValue.isPercent)
            }
            ITDFMutableStates.STATE_NAME_BACKGROUND_COLOR -> {
                mutableStates.setBackgroundColor(animValue as Int)
            }
            ITDFMutableStates.STATE_NAME_OPACITY -> {
                mutableStates.setAlpha(animValue as Float)
            }

        }
    }
}
