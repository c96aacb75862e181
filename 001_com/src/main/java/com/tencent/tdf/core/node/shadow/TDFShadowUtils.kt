/*
 * Turns a resolved CSS shadow attribute and optional corner radii into TDFShadowData, or returns
 * null when the resolved color is 0.
 */
package com.tencent.tdf.core.node.shadow

import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.expression.eval.boolValue

object TDFShadowUtils {
    private fun convertPxSize(size: Any?): Int {
        // Only PX lengths are kept, converted with toInt. Any other unit, a non-length value or
        // null gives 0.
        val lengthValue = size as? TDFLengthUnitValue ?: return 0
        return when (lengthValue.unitType) {
            TDFLengthUnitType.PX -> lengthValue.numValue.toInt()
            else -> 0 // fallback
        }
    }

    fun createShadowData(
        borderRadius: FloatArray?,
        shadowAttribute: TDFShadowAttributeValue,
    ): TDFShadowData? {
        // A missing or non-color value falls back to a nonzero color, so only an explicit color
        // that converts to 0 suppresses the shadow.
        val color =
            (shadowAttribute.shadowColor?.executedValue as? TDFColorValue)?.toIntColor()
                ?: 0xFF000000.toInt()
        if (color == 0) {
            return null
        }
        val offsetX = convertPxSize(shadowAttribute.horizontalShadow?.executedValue)
        val offsetY = convertPxSize(shadowAttribute.verticalShadow?.executedValue)
        val blur = convertPxSize(shadowAttribute.shadowBlur?.executedValue)
        val spread = convertPxSize(shadowAttribute.shadowSpread?.executedValue)
        // Radius indices 0 to 3 fill top-left, top-right, bottom-right and bottom-left in that
        // order. A null array gives square corners.
        return TDFShadowData(
            offsetX,
            offsetY,
            blur,
            spread,
            color,
            borderRadius?.get(0) ?: 0f,
            borderRadius?.get(1) ?: 0f,
            borderRadius?.get(2) ?: 0f,
            borderRadius?.get(3) ?: 0f,
            shadowAttribute.inset?.executedValue?.boolValue() ?: false
        )
    }
}
