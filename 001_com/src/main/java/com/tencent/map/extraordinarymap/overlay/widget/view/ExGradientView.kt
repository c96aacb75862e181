/*
 * Draws a linear gradient behind its children, filling a rounded rectangle the size of the view.
 * setGradientInfo stores the info and forces a redraw; onDraw parses the color strings and draws
 * nothing with fewer than two colors or a zero size, rebuilding the shader and corner path on
 * every draw. setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.overlay.model.GradientInfo
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser
import com.tencent.map.extraordinarymap.utils.dp2px

/**
 * 渐变背景View: 按GradientInfo绘制线性渐变，圆角以dp为单位，标记为直角的角不做圆角
 */
open class ExGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ExView {
    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = false
    override var imgUrl: String? = ""

    private var gradientInfo: GradientInfo? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    init {
        setWillNotDraw(false)
        ExAttributeParser.parse(this, attrs)
    }

    fun setGradientInfo(info: GradientInfo?) {
        gradientInfo = info
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val info = gradientInfo
        // Color strings are parsed again on every draw rather than once when the info is set.
        val colors = info?.colors?.map { Color.parseColor(it) }?.toIntArray()
        if (info != null && colors != null && colors.size >= 2 && width > 0 && height > 0) {
            // 起止点为View尺寸的比例, 默认自上而下; 位置数与颜色数不一致时均匀分布
            val start = info.startPoint
            val end = info.endPoint
            val positions = info.position?.takeIf { it.size == colors.size }?.toFloatArray()
            // Example: a 200 by 100 view with neither point set gets a shader from (0,0) to
            // (0,100), top to bottom; a start of (0, 0.5) would begin 50 pixels down.
            paint.shader = LinearGradient(
                (start?.x ?: 0f) * width, (start?.y ?: 0f) * height,
                (end?.x ?: 0f) * width, (end?.y ?: 1f) * height,
                colors, positions, Shader.TileMode.CLAMP
            )
            // The eight radii are x and y pairs clockwise from top-left, as addRoundRect expects;
            // a corner flagged as rect gets 0 and stays square.
            val r = dp2px(info.roundRadius).toFloat()
            val tl = if (info.cornerTopLeftIsRect) 0f else r
            val tr = if (info.cornerTopRightIsRect) 0f else r
            val br = if (info.cornerBottomRightIsRect) 0f else r
            val bl = if (info.cornerBottomLeftIsRect) 0f else r
            path.reset()
            path.addRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW
            )
            canvas.drawPath(path, paint)
        }
        // Children are drawn later by the framework, so they appear over the gradient.
        super.onDraw(canvas)
    }
}
