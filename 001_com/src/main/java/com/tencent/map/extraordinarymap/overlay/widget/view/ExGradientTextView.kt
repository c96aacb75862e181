package com.tencent.map.extraordinarymap.overlay.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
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


    init {
        ExAttributeParser.parse(this, attrs)
        gravity = Gravity.CENTER
        textAlignment = TEXT_ALIGNMENT_TEXT_START

    }

    // 在属性解析之后才初始化
    override var uniqueId: Int? = 0
    /**
     * These initializers run after init, so any of these values set by ExAttributeParser.parse are
     * overwritten with the defaults.
     */
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = false
    override var imgUrl: String? = ""

    /**
     * The shader is only rebuilt here, so later setter calls take effect only on the next size
     * change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // Mismatched stops are replaced by evenly spaced ones. Example: three colors give 0,
            // 0.5, 1; a single color gives 0, with coerceAtLeast preventing division by zero.
            val effectivePositions = if (positions.size != gradientColors.size) {
                FloatArray(gradientColors.size) { index ->
                    index.toFloat() / (gradientColors.size - 1).coerceAtLeast(1)
                }
            } else {
                positions
            }
            paint.shader = LinearGradient(
                x0 * w, y0 * h, x1 * w, y1 * h, gradientColors, effectivePositions, Shader.TileMode.CLAMP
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
            typeface = typeface
        }
        if (startPoint != null) {
            setStartPoint(startPoint.x, startPoint.y)
        }
        if (endPoint != null) {
            setEndPoint(endPoint.x, endPoint.y)
        }
        // postInvalidate only redraws with the current shader and does not rebuild it from the new
        // values.
        postInvalidate()
    }

    /**
     * @param pos 颜色位置
     */
    fun setPositions(pos: FloatArray) {
        this.positions = pos
    }
}
