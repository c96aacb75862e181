/*
 * Paints an outer shadow as a filled, optionally blurred rectangle or rounded rectangle that is
 * larger than the view and shifted by the shadow offsets. Sizes and the shift are fixed in the
 * constructor from the view size passed in, and the constructor also sets the drawable's own
 * bounds. prepare only decides whether anything is drawn, and it reruns after invalidateSelf.
 */
package com.tencent.tdf.core.node.shadow

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * 控件外阴影绘制
 * . 外阴影绘制的核心点：绘制出的阴影其透明度为从阴影颜色过度到透明颜色
 */
class TDFOutsetShadowDrawable(
    val shadowData: TDFShadowData, val viewWidth: Int, val viewHeight: Int
) : Drawable() {

    private var isCalculated = false

    private var needDraw = false

    private var extraWidth = 0

    private var shadowWidth = 0f
    private var shadowHeight = 0f

    private var left: Float = 0f
    private var top: Float = 0f

    init {
        // Integer math: blur 10 and spread 3 give extraWidth 2+3 = 5. A 100 by 50 view then gets a
        // 110 by 60 shadow, drawn from hOffset-5, vOffset-5, so it overhangs each side by 5 before
        // the offset is applied.
        extraWidth = shadowData.blur / 4 + shadowData.spread
        val width = viewWidth + 2 * extraWidth
        val height = viewHeight + 2 * extraWidth
        shadowWidth = width.toFloat()
        shadowHeight = height.toFloat()

        left = shadowData.hOffset.toFloat() - extraWidth
        top = shadowData.vOffset.toFloat() - extraWidth

        // Bounds always start at the origin; placement comes from the translation in doDraw, not
        // from the bounds.
        setBounds(0, 0, width, height)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(cf: ColorFilter?) {}

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "PixelFormat.OPAQUE",
            "android.graphics.PixelFormat"
        )
    )
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun invalidateSelf() {
        isCalculated = false
        super.invalidateSelf()
    }

    private fun doPrepare() {
        // Checks the constructor sizes rather than the bounds, so a zero-sized view draws nothing.
        if (viewWidth == 0 || viewHeight == 0) {
            needDraw = false
        } else {
            needDraw = true
        }
    }

    private fun prepare() {
        if (isCalculated) {
            return
        }
        isCalculated = true
        doPrepare()
    }

    private fun doDraw(canvas: Canvas) {
        if (!needDraw) {
            return
        }

        canvas.translate(left, top)
        drawOutsetShadow(canvas)
        // Undoing the translation hands the canvas back unchanged, since no save is made.
        canvas.translate(-left, -top)
    }

    override fun draw(canvas: Canvas) {
        prepare()
        doDraw(canvas)
    }


    private fun drawOutsetShadow(canvas: Canvas) {
        val rect = RectF(0F, 0F, shadowWidth, shadowHeight)

        // The paint and the path are built anew on every draw.
        val paint = Paint().apply {
            isAntiAlias = true
            color = shadowData.color
            style = Paint.Style.FILL
        }

        if (shadowData.blur > 0) {
            paint.maskFilter = BlurMaskFilter(shadowData.blur.toFloat(), BlurMaskFilter.Blur.NORMAL)
        }

        val path = Path()

        if (shadowData.borderRadiusTL > 0 || shadowData.borderRadiusTR > 0 || shadowData.borderRadiusBR > 0 || shadowData.borderRadiusBL > 0
        ) {
            // Each nonzero corner radius grows by extraWidth so the curve follows the enlarged
            // rect; a zero corner stays square.
            val borderRadius = FloatArray(8) { 0f }
            if (shadowData.borderRadiusTL > 0) {
                borderRadius[0] = shadowData.borderRadiusTL + extraWidth
                borderRadius[1] = shadowData.borderRadiusTL + extraWidth
            }
            if (shadowData.borderRadiusTR > 0) {
                borderRadius[2] = shadowData.borderRadiusTR + extraWidth
                borderRadius[3] = shadowData.borderRadiusTR + extraWidth
            }
            if (shadowData.borderRadiusBR > 0) {
                borderRadius[4] = shadowData.borderRadiusBR + extraWidth
                borderRadius[5] = shadowData.borderRadiusBR + extraWidth
            }
            if (shadowData.borderRadiusBL > 0) {
                borderRadius[6] = shadowData.borderRadiusBL + extraWidth
                borderRadius[7] = shadowData.borderRadiusBL + extraWidth
            }
            path.addRoundRect(rect, borderRadius, Path.Direction.CCW)
        } else {
            path.addRect(rect, Path.Direction.CCW)
        }

        canvas.drawPath(path, paint)
    }
}
