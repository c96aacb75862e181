/*
 * Builds a rounded-rectangle clip from a border's corner radii and applies it to the canvas
 * instead of painting anything. The radii are resolved once at construction, and the clip path is
 * rebuilt on every setBounds call. Until bounds are set, draw does nothing.
 */
package com.tencent.tdf.core.node.shadow

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBorderInfoValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitValue

/**
 * 圆角 Drawable，用于裁剪
 */
class TDFCornerDrawable(tdfBorderInfoValue: TDFBorderInfoValue, context: ITDFCssContext?) : Drawable() {

    /**
     * A fixed value already holds its result; otherwise it is evaluated with the given context and
     * -1. A result that is not an insets value leaves every corner at 0.
     */
    private val borderRadius: TDFInsetsValue? = tdfBorderInfoValue.radius?.run {
        val borderRadius = if (isFixed()) {
            executedValue
        } else {
            this.execute(context, -1)
        }
        borderRadius as? TDFInsetsValue
    }

    /**
     * Inset sides map to corners clockwise: top to top-left, right to top-right, bottom to
     * bottom-right, left to bottom-left.
     */
    private val radiusTopLeft = getRadiusValue(borderRadius?.top)
    private val radiusTopRight = getRadiusValue(borderRadius?.right)
    private val radiusBottomRight = getRadiusValue(borderRadius?.bottom)
    private val radiusBottomLeft = getRadiusValue(borderRadius?.left)

    private var recF: RectF? = null
    private var clipPath: Path? = null

    /**
     * A missing or non-length value gives 0, which makes that corner square.
     */
    private fun getRadiusValue(tdfAttributeValue: TDFAttributeValue?): Float {
        return (tdfAttributeValue?.executedValue as? TDFLengthUnitValue)?.numValue?.toFloat() ?: 0f
    }

    override fun draw(canvas: Canvas) {
        clipPath?.let { path ->
            canvas.clipPath(path)
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "PixelFormat.OPAQUE",
            "android.graphics.PixelFormat"
        )
    )
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // The rect is placed at the origin, not at bounds.left and bounds.top: bounds 10,20,110,70
        // give a clip of 0,0,100,50.
        recF = RectF(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat())

        // Each corner repeats its radius as both the x and the y radius, so every corner is a
        // circular arc.
        val borderRadius = floatArrayOf(
            radiusTopLeft,
            radiusTopLeft,
            radiusTopRight,
            radiusTopRight,
            radiusBottomRight,
            radiusBottomRight,
            radiusBottomLeft,
            radiusBottomLeft
        )

        clipPath = Path().apply {
            reset()
            addRoundRect(recF!!, borderRadius, Path.Direction.CW)
        }
    }
}
