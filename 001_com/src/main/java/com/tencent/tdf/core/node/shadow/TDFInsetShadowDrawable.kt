/*
 * Paints a CSS-style inner shadow by stroking a thick, optionally blurred outline of an enlarged
 * rectangle and clipping the result to the drawable's bounds, so only the inner part of the stroke
 * shows. The path, paint and translation are computed lazily on the first draw. They are kept
 * until invalidateSelf or a bounds change clears isCalculated. The offsets decide how far the
 * outline grows and which way it shifts, which moves the shadow toward one side.
 */
package com.tencent.tdf.core.node.shadow

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.abs
import kotlin.math.max

/**
 * 实现CSS内阴影效果
 *
 * 注意：传入的圆角顺序 大小 为 corners[0] = left-top x-radius; corners[1] = left-top y-radius corners[2] =
 * right-top x-radius; corners[3] = right-top y-radius corners[4] = right-bottom x-radius;
 * corners[5] = right-bottom y-radius corners[6] = left-bottom x-radius; corners[7] =
 * left-bottom y-radius
 *
 */
class TDFInsetShadowDrawable(val shadowData: TDFShadowData) : Drawable() {

    private var path: Path? = null
    private var paint: Paint? = null
    /**
     * Cleared by invalidateSelf and onBoundsChange, and set by prepare just before the path and
     * paint are rebuilt.
     */
    private var isCalculated = false

    /**
     * False when either bound dimension is 0. In that case path and paint stay unset and doDraw
     * returns early.
     */
    private var needDraw = false

    // canvas translation offset
    private var left = 0f
    private var top = 0f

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

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        isCalculated = false
    }

    private fun doPrepare() {
        val viewWidth = bounds.width()
        val viewHeight = bounds.height()
        if (viewWidth == 0 || viewHeight == 0) {
            needDraw = false
            return
        } else {
            needDraw = true
        }


        // Worked example with hOffset 4, vOffset -10, blur 6 and spread 2: offset is 10, so the
        // stroke is 10*2+6+2*2 = 30 wide. The rect grows to width+16 by height+10, left becomes -6
        // and top becomes -10.
        val offsetX = abs(shadowData.hOffset)
        val offsetY = abs(shadowData.vOffset)
        val offset = max(offsetX, offsetY).toFloat()
        val offsetDiff = offset
        // stroke width of the shadow path
        val width = offsetDiff * 2 + shadowData.blur.toFloat() + shadowData.spread * 2

        var extendWidth = viewWidth + offset
        var extendHeight = viewHeight + offset
        left = 0f
        top = 0f

        // Only the axis with the smaller offset gets the extra growth, and the rect is shifted
        // back by the same amount on that axis. With equal offsets neither branch runs.
        if (offset > offsetX) {
            val diff = offset - offsetX
            extendWidth += diff
            left = -diff
        } else if (offset > offsetY) {
            val diff = offset - offsetY
            extendHeight += diff
            top = -diff
        }
        // A negative offset shifts the outline further left or up by its size.
        if (shadowData.hOffset < 0) {
            left -= offsetX
        }
        if (shadowData.vOffset < 0) {
            top -= offsetY
        }

        path = Path()
        val rect = RectF(0f, 0f, extendWidth, extendHeight)


        if (shadowData.borderRadiusTL > 0 || shadowData.borderRadiusTR > 0 || shadowData.borderRadiusBR > 0 || shadowData.borderRadiusBL > 0
        ) {
            path!!.addRoundRect(
                rect,
                floatArrayOf(
                    shadowData.borderRadiusTL,
                    shadowData.borderRadiusTL,
                    shadowData.borderRadiusTR,
                    shadowData.borderRadiusTR,
                    shadowData.borderRadiusBR,
                    shadowData.borderRadiusBR,
                    shadowData.borderRadiusBL,
                    shadowData.borderRadiusBL
                ),
                Path.Direction.CCW
            )
        } else {
            path!!.addRect(rect, Path.Direction.CCW)
        }

        // A blur of 0 leaves the stroke edges sharp.
        val blurMaskFilter: BlurMaskFilter? = if (shadowData.blur > 0) {
            BlurMaskFilter(shadowData.blur.toFloat(), BlurMaskFilter.Blur.NORMAL)
        } else {
            null
        }

        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = width
            color = shadowData.color
            maskFilter = blurMaskFilter
        }
    }

    private fun prepare() {
        // Path and paint are rebuilt only after invalidateSelf or a bounds change clears the flag, not on every draw.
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

        // The save and restore pair keeps both translations and the clip from affecting later
        // drawing on the same canvas.
        canvas.save()
        val translateX = bounds.left.toFloat()
        val translateY = bounds.top.toFloat()
        canvas.translate(translateX, translateY)
        val clipPath = Path().also {
            it.addRect(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat(), Path.Direction.CCW)
        }
        // Clipping happens before the offset translation, so the clip stays on the bounds while
        // the stroked outline moves.
        canvas.clipPath(clipPath)
        canvas.translate(left, top)
        // 怕阴影绘制超出原始边界，默认阴影都进行裁剪处理
        canvas.drawPath(path!!, paint!!)
        canvas.translate(-left, -top)
        canvas.translate(-translateX, -translateY)

        canvas.restore()
    }

    override fun draw(canvas: Canvas) {
        prepare()
        doDraw(canvas)
    }
}
