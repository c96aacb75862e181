/*
 * Holds an animated pivot or translation amount and whether it is a percentage.
 */
package com.tencent.tdf.core.animation

class AnimTranslateValue(
    val value: Float,
    val isPercent: Boolean
) {
    override fun toString(): String {
        return "value = $value, isPercent = $isPercent"
    }
}
