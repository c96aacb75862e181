package com.tencent.map.extraordinarymap.overlay.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.map.extraordinarymap.overlay.model.Point
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.overlay.widget.xml.ExAttributeParser

/**
 * 渐变文本显示
 */
class ExGradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), ExView {
    /**
     * Default two colors matching the two default stops in positions.
     */
    private var gradientColors: IntArray = intArrayOf(
        Color.parseColor("#004D90"), Color.parseColor("#130059") // 初始默认颜色
    )
    private var positions: FloatArray = floatArrayOf(0f, 0.6f) // 初始默认位置
    private var x0: Float = 0f
    /**
     * Gradient ends are fractions of the view size; they are multiplied by width and height in
     * onSizeChanged.
     */
    private var y0: Float = 0.35f
    private var x1: Float = 0f
    private var y1: Float = 1f


    // 在属性解析之前初始化
    override var uniqueId: Int? = 0
    /**
     * These initializers run before init, so any of these values set by ExAttributeParser.parse
     * are kept.
     */
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = false
    override var imgUrl: String? = ""

    init {
        ExAttributeParser.parse(this, attrs)
        gravity = Gravity.CENTER
        textAlignment = TEXT_ALIGNMENT_TEXT_START

    }

    /**
     * The shader is built here; setGradientTextInfo calls this again so its new values show at
     * once.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // Mismatched stops are replaced by evenly spaced ones. Example: three colors give 0,
            // 0.5, 1; a single color is repeated to give 0, 1, with coerceAtLeast preventing
            // division by zero.
            val effectiveColors = if (gradientColors.size == 1) {
                intArrayOf(gradientColors[0], gradientColors[0])
            } else {
                gradientColors
            }
            val effectivePositions = if (positions.size != effectiveColors.size) {
                FloatArray(effectiveColors.size) { index ->
                    index.toFloat() / (effectiveColors.size - 1).coerceAtLeast(1)
                }
            } else {
                positions
            }
            paint.shader = LinearGradient(
                x0 * w, y0 * h, x1 * w, y1 * h, effectiveColors, effectivePositions, Shader.TileMode.CLAMP
            )

        }
    }

    /**
     * 设置渐变起点
     */
    fun setStartPoint(x: Float, y: Float) {
        x0 = x
        y0 = y
    }

    /**
     * 设置渐变终点
     */
    fun setEndPoint(x: Float, y: Float) {
        x1 = x
        y1 = y
    }

    /**
     * @param colors 颜色值
     */
    fun setGradientColors(colors: List<String>) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, leaving the
        // previous colors in place.
        gradientColors = colors.map { Color.parseColor(it) }.toIntArray()
    }

    fun setGradientTextInfo(
        colors: List<String>?,
        positions: List<Float>?,
        text: String?,
        fontSize: Float?,
        fontWeight: Int?,
        startPoint: Point?,
        endPoint: Point?,
    ) {
        if (colors != null) {
            setGradientColors(colors)
        }
        if (positions != null) {
            setPositions(positions.toFloatArray())
        }
        if (text != null) {
            setText(text)
        }
        if (fontSize != null) {
            setTextSize(fontSize)
        }
        if (fontWeight != null) {
            // fontWeight is a Typeface style (NORMAL or BOLD), as the widget's calFontStyle gives.
            typeface = Typeface.create(typeface, fontWeight)
        }
        if (startPoint != null) {
            setStartPoint(startPoint.x, startPoint.y)
        }
        if (endPoint != null) {
            setEndPoint(endPoint.x, endPoint.y)
        }
        // The shader is rebuilt from the new values before postInvalidate redraws.
        post { onSizeChanged(width, height, width, height) }
        postInvalidate()
    }

    /**
     * @param pos 颜色位置
     */
    fun setPositions(pos: FloatArray) {
        this.positions = pos
    }
}
