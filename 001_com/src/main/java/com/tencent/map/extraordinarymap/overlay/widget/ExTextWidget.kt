/*
 * A text widget for the map overlay: onPropUpdate stores each styling property in a private field,
 * and refreshUI later applies those fields to the mounted text view. onCreateView picks a mutable
 * or a plain text view from the inherited mutable flag. Every property update also re-reads the
 * padding and background-image attributes, whatever the key. Fields left at their initial values
 * (0, -1, "" or "#00FAFF") count as unset, and refreshUI skips them, so the view keeps what it
 * already had for those properties.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.tencent.map.extraordinarymap.overlay.widget.view.ExTextView
import com.tencent.map.extraordinarymap.overlay.widget.view.mutable.ExMutableTextView
import com.tencent.map.extraordinarymap.utils.ContextHolder
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue

class ExTextWidget : BaseCustomWidget() {

    companion object {
        const val TAG = "DSL_ExTextWidget"
        const val FONT_SIZE = "font-size"
        const val FONT_STYLE = "font-style"
        const val FONT_FAMILY = "font-family"
        const val TEXT_ALIGN = "text-align"
        const val CONTENT = "content"
        const val COLOR = "color"
        const val DEFAULT_FONT_COLOR = "#000000"
        const val ELLIPSIZE = "ellipsize"
        const val MAX_LINES = "max-lines"
        const val LINE_HEIGHT = "line-height"
        const val STROKE_WIDTH = "stroke-width"
        const val STROKE_COLOR = "stroke-color"

        const val PADDING_LEFT = "padding-left"
        const val PADDING_TOP = "padding-top"
        const val PADDING_RIGHT = "padding-right"
        const val PADDING_BOTTOM = "padding-bottom"
        const val PADDING = "padding"
        const val BACKGROUND_IMAGE = "background-image"
    }

    override val tag: String
        get() = TAG

    /**
     * Padding values are parsed with the "px" unit, and refreshUI truncates them to Int before
     * passing them to setPadding.
     */
    private var paddingLeft = 0f
    private var paddingTop = 0f
    private var paddingRight = 0f
    private var paddingBottom = 0f

    /**
     * Font size is kept in dp. Zero means unset, and refreshUI then leaves the view's text size
     * alone.
     */
    private var fontSize = 0f
    private var fontStyle = ""
    private var fontFamily = ""
    private var textAlign = ""
    private var content = ""
    private var color = DEFAULT_FONT_COLOR
    private var ellipsize = ""
    /**
     * -1 means no max-lines was given, so refreshUI does not touch the view's maxLines.
     */
    private var maxLines = -1
    /**
     * Used as the spacing multiplier in setLineSpacing(0f, lineHeight). For example, 1.5 gives one
     * and a half times the normal line spacing.
     */
    private var lineHeight = 0f
    private var strokeWidth = 0f
    /**
     * refreshUI applies the stroke color only when it differs from this initial value.
     */
    private var strokeColor = "#00FAFF"
    private var backgroundImage: GradientDrawable? = null

    /**
     * Builds a GradientDrawable from the gradient colors of the background-image attribute. Each
     * color is normalised by optStringColor and then parsed. The inherited border radius and width
     * are in dp and are scaled by screen density; for example, radius 4 at density 2.0 gives 8px.
     * If the attribute has no gradient, any drawable built on an earlier call stays in place.
     */
    private fun parseBackgroundImage() {

        val attributeValue = getAttribute(BACKGROUND_IMAGE)

        if (attributeValue != null && attributeValue is TDFBackgroundImageValue) {
            if (attributeValue.gradient != null) {
                backgroundImage = GradientDrawable()

                val colors = attributeValue.gradient!!.colors

                // The array matches the gradient's color count, or is empty when the colors list
                // is null.
                val colorsArray = IntArray(colors?.size ?: 0)

                if (colors != null) {
                    for ((index, value) in colors.withIndex()) {
                        colorsArray[index] = optStringColor(tag, BACKGROUND_IMAGE, value.rawValue)
                            .run(Color::parseColor)
                    }
                }

                backgroundImage?.colors = colorsArray

                if (borderRadius != 0f) {
                    backgroundImage?.cornerRadius =
                        borderRadius.times(ContextHolder.context!!.resources.displayMetrics.density)
                }
                // The border stroke is added only when borderColor differs from "#00FAFF". The
                // scaled width is truncated to an Int.
                if (borderColor != "#00FAFF") {
                    backgroundImage?.setStroke(
                        borderWidth.times(ContextHolder.context!!.resources.displayMetrics.density)
                            .toInt(), Color.parseColor(borderColor)
                    )
                }

            }
        }

    }

    /**
     * Reads the padding insets, then overwrites all four sides on the attribute with 0dp. Later
     * calls from onPropUpdate therefore see "0dp" everywhere and skip, so padding parsed once
     * keeps its values.
     */
    private fun parsePadding() {
        val attributeValue = getAttribute(PADDING)
        if (attributeValue != null && attributeValue is TDFInsetsValue) {
            val leftValue = attributeValue.left?.rawValue
            val topValue = attributeValue.top?.rawValue
            val rightValue = attributeValue.right?.rawValue
            val bottomValue = attributeValue.bottom?.rawValue

            // Keep the raw values, then clear the insets on the attribute itself
            attributeValue.left =
                TDFLengthUnitValue("0dp", 0, TDFLengthUnitType.DP)
            attributeValue.top =
                TDFLengthUnitValue("0dp", 0, TDFLengthUnitType.DP)
            attributeValue.right =
                TDFLengthUnitValue("0dp", 0, TDFLengthUnitType.DP)
            attributeValue.bottom =
                TDFLengthUnitValue("0dp", 0, TDFLengthUnitType.DP)

            // A missing or "0dp" side leaves that padding field unchanged.
            if (leftValue != null && leftValue != "0dp") {
                paddingLeft = optDimen(tag, PADDING_LEFT, leftValue, "px")
            }
            if (topValue != null && topValue != "0dp") {
                paddingTop = optDimen(tag, PADDING_TOP, topValue, "px")
            }
            if (rightValue != null && rightValue != "0dp") {
                paddingRight = optDimen(tag, PADDING_RIGHT, rightValue, "px")
            }
            if (bottomValue != null && bottomValue != "0dp") {
                paddingBottom = optDimen(tag, PADDING_BOTTOM, bottomValue, "px")
            }
        }
    }

    /**
     * The returned view is what refreshUI later receives as mountedView.
     */
    override fun onCreateView(context: Context): View {
        val mutableExTextView = if (mutable) {
            Logger.d(TAG, "onCreateView create ExMutableTextView")
            ExMutableTextView(context)
        } else {
            Logger.d(TAG, "onCreateView create ExTextView")
            ExTextView(context)
        }
        return mutableExTextView
    }

    override fun onMountView(view: View) {
        Logger.d(TAG, "onMountView ")
        super.onMountView(view)
    }

    override fun onUnmountView(view: View) {
        Logger.d(TAG, "onUnmountView ")
        super.onUnmountView(view)
    }

    /**
     * The base class handles the update first. Padding and background are re-parsed on every call,
     * and keys not listed below change nothing here.
     */
    override fun onPropUpdate(propertyKey: String, propertyValue: Any) {
        super.onPropUpdate(propertyKey, propertyValue)
        parsePadding()
        parseBackgroundImage()

        when (propertyKey) {
            FONT_SIZE -> {
                // Kept in dp; refreshUI applies it with COMPLEX_UNIT_DIP.
                fontSize =
                    optDimen(tag, propertyKey, propertyValue.toString(), "dp")
            }

            FONT_STYLE -> {
                fontStyle = optString(tag, propertyKey, propertyValue)
            }

            FONT_FAMILY -> {
                fontFamily = optString(tag, propertyKey, propertyValue)
            }

            TEXT_ALIGN -> {
                textAlign = optString(tag, propertyKey, propertyValue)
            }

            CONTENT -> {
                content = optString(tag, propertyKey, propertyValue)
            }

            COLOR -> {
                // Falls back to black when the value cannot be read as a color.
                color = optStringColor(tag, propertyKey, propertyValue, DEFAULT_FONT_COLOR)
            }

            ELLIPSIZE -> {
                ellipsize = optString(tag, propertyKey, propertyValue)
            }

            MAX_LINES -> {
                maxLines = optInt(tag, propertyKey, propertyValue)
            }

            LINE_HEIGHT -> {
                lineHeight = optFloat(tag, propertyKey, propertyValue)
            }

            STROKE_WIDTH -> {
                strokeWidth =
                    optDimen(tag, propertyKey, propertyValue.toString(), "dp")
            }

            STROKE_COLOR -> {
                strokeColor = optStringColor(tag, propertyKey, propertyValue)
            }
        }

    }


    /**
     * Text, includeFontPadding, text color and padding are set on every refresh. All other
     * properties are applied only when their field differs from its unset value.
     */
    override fun refreshUI(mountedView: View) {
        super.refreshUI(mountedView)

        // Throws ClassCastException if the mounted view is not an ExTextView.
        val textView = mountedView as ExTextView

        if (borderRadius != 0f) {
            val density = ContextHolder.context!!.resources.displayMetrics.density
            textView.borderRadius = borderRadius.times(density)
        }

        textView.text = content

        textView.includeFontPadding = false

        if (fontSize != 0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
        }
        if (fontStyle != "") {
            setFontStyle(textView, fontStyle)
        }

        if (fontFamily != "") {
            try {
                // fontFamily is an asset path. Font-style runs first, so a family loaded here
                // replaces the typeface that style set. If loading fails, the error is logged and
                // the previous typeface stays.
                textView.typeface = Typeface.createFromAsset(
                    ContextHolder.context!!.assets,
                    fontFamily
                )
            } catch (e: Exception) {
                Logger.e("ExtraOrdinaryMap", "set typeface error!", e)
            }
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        textView.setTextColor(Color.parseColor(color))

        if (textAlign != "") {
            textAlign.let { setTextAlign(textView, it) }
        }

        if (ellipsize != "") {
            ellipsize.let { setEllipsize(textView, it) }
        }

        if (maxLines != -1) {
            textView.maxLines = maxLines
        }
        if (lineHeight != 0f) {
            textView.setLineSpacing(0f, lineHeight)
        }
        if (strokeWidth != 0f) {
            // Converts dp to px, for example 1.5 at density 3.0 gives 4.5px.
            textView.strokeWidth = strokeWidth.times(
                ContextHolder.context!!.resources.displayMetrics.density
            )
        }
        if (strokeColor != "#00FAFF") {
            textView.strokeColor = Color.parseColor(strokeColor)
        }

        // Always applied, so unset sides get zero padding.
        textView.setPadding(
            paddingLeft.toInt(),
            paddingTop.toInt(),
            paddingRight.toInt(),
            paddingBottom.toInt()
        )
        if (backgroundImage != null) {
            textView.background = backgroundImage
        }
    }

    /**
     * Values other than start, end, middle and none leave the view's ellipsize as it is.
     */
    private fun setEllipsize(textView: ExTextView, ellipsize: String) {
        when (ellipsize) {
            "start" -> {
                textView.ellipsize = TextUtils.TruncateAt.START
            }

            "end" -> {
                textView.ellipsize = TextUtils.TruncateAt.END
            }

            "middle" -> {
                textView.ellipsize = TextUtils.TruncateAt.MIDDLE
            }

            "none" -> {
                textView.ellipsize = null
            }
        }
    }

    /**
     * Only "normal" and "bold" are handled; any other value leaves the typeface unchanged.
     */
    private fun setFontStyle(textView: ExTextView, fontStyle: String) {
        if (fontStyle == "normal") {
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else if (fontStyle == "bold") {
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    /**
     * Only "left", "center" and "right" set a gravity; other values keep the current gravity.
     */
    private fun setTextAlign(textView: ExTextView, textAlign: String) {
        when (textAlign) {
            "left" -> {
                textView.gravity = Gravity.LEFT
            }

            "center" -> {
                textView.gravity = Gravity.CENTER
            }

            "right" -> {
                textView.gravity = Gravity.RIGHT
            }
        }
    }

}
