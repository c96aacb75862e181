/*
 * Turns gradient-text props into a single call on ExGradientTextView. onPropUpdate stores each
 * known prop: colors and positions go through lenient list parsing, startPoint and endPoint are
 * parsed by Gson from their string form into Point, and text, size and weight use the base opt
 * helpers. refreshUI then passes every stored value to setGradientTextInfo, with the weight turned
 * into a Typeface style; values never set are passed as null. Parse failures are logged or
 * swallowed and leave an empty list or null instead of throwing.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.google.gson.Gson
import com.tencent.map.extraordinarymap.overlay.model.Point
import com.tencent.map.extraordinarymap.overlay.widget.view.ExGradientTextView
import com.tencent.map.extraordinarymap.utils.Logger

class ExGradientTextWidget : BaseCustomWidget() {
    override val tag: String
        get() = TAG

    private var colors: List<String>? = null
    private var positions: List<Float>? = null
    private var text: String? = null
    /**
     * Used as is when no fontSize prop arrives.
     */
    private var fontSize: Float = 14f
    private var fontWeight: String? = null
    private var startPoint: Point? = null
    private var endPoint: Point? = null

    /**
     * One Gson instance is shared by the point, color and position parsers.
     */
    private val gson = Gson()

    override fun onCreateView(context: Context): View {
        return ExGradientTextView(context)
    }

    override fun onPropUpdate(propertyKey: String, propertyValue: Any) {
        super.onPropUpdate(propertyKey, propertyValue)
        Logger.d(
            TAG,
            "onPropertyUpdate: $propertyKey = $propertyValue"
        )
        when (propertyKey) {
            PROPERTY_COLORS -> {
                colors = handleColors(propertyValue)
            }
            PROPERTY_POSITIONS -> {
                positions = handlePositions(propertyValue)
            }
            PROPERTY_TEXT -> {
                text = optString(TAG, propertyKey, propertyValue)
            }
            PROPERTY_FONT_SIZE -> {
                fontSize = optFloat(TAG, propertyKey, propertyValue)
            }
            PROPERTY_FONT_WEIGHT -> {
                fontWeight = optString(TAG, propertyKey, propertyValue)
            }
            PROPERTY_START_POINT -> {
                // Any parsing exception sets the point to null, so a bad value also discards an
                // earlier good one.
                startPoint = try {
                    gson.fromJson(propertyValue.toString(), Point::class.java)
                } catch (e: Exception) {
                    Logger.e(TAG, "Parse startPoint error", e)
                    null
                }
            }
            PROPERTY_END_POINT -> {
                endPoint = try {
                    gson.fromJson(propertyValue.toString(), Point::class.java)
                } catch (e: Exception) {
                    Logger.e(TAG, "Parse endPoint error", e)
                    null
                }
            }
        }
    }

    /**
     * For a List, only the String items are kept, e.g. ["#FF0000", 3] gives ["#FF0000"]. Anything
     * else is parsed from toString as a JSON string array, and failure gives an empty list, not
     * null.
     */
    private fun handleColors(propertyValue: Any): List<String>? {
        if (propertyValue is List<*>) {
            return propertyValue.filterIsInstance<String>().toList()
        }
        return try {
            // 将字符串解析为数组后转换为列表
            gson.fromJson(propertyValue.toString(), Array<String>::class.java).toList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun handlePositions(propertyValue: Any): List<Float>? {
        if (propertyValue is List<*>) {
            // Numeric items of any type are converted to Float; other items are dropped.
            return propertyValue.filterIsInstance<Number>().map { it.toFloat() }
        }
        // Parses a non-list value as a JSON float array, e.g. "[0, 0.5, 1]" gives [0.0, 0.5, 1.0];
        // failure gives an empty list.
        return try {
            gson.fromJson(propertyValue.toString(), Array<Float>::class.java).toList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * The as? cast skips the update when the mounted view is not an ExGradientTextView.
     */
    override fun refreshUI(mountedView: View) {
        super.refreshUI(mountedView)
        Logger.d(TAG, "refreshUI colors = $colors, positions = $positions " +
                "text = $text, fontSize = $fontSize, fontWeight = $fontWeight, " +
                "startPoint = $startPoint, endPoint = $endPoint")
        (mountedView as? ExGradientTextView)?.setGradientTextInfo(
            colors, positions, text, fontSize, calFontStyle(fontWeight), startPoint, endPoint
        )
    }

    // 字重 >= 500 或 "bold" 时为粗体
    private fun calFontStyle(wight: String?): Int {
        // A null weight maps to -1. For example, "600" gives bold and "400" gives normal, while
        // "Bold" also gives normal because the text comparison is case-sensitive.
        val argument = if (wight != null) {
            parseArgument(wight)
        } else {
            -1
        }
        val isBold = argument >= 500 || wight == "bold"
        return if (isBold) Typeface.BOLD else Typeface.NORMAL
    }

    /**
     * Accepts only three characters made of a digit from 1 to 9 followed by "00", e.g. "700" gives
     * 700. Inputs such as "000", "750", "50" or "0900" give -1.
     */
    private fun parseArgument(wight: String): Int {
        if (wight.length == 3 && wight.endsWith("00")) {
            if (wight[0] <= '9' && wight[0] >= '1') {
                return (wight[0] - '0') * 100
            }
        }
        return -1
    }

    companion object {
        private const val TAG = "ExGradientTextWidget"

        /**
         * Keys matched in onPropUpdate; any other key is left to the superclass.
         */
        private const val PROPERTY_COLORS = "colors"
        private const val PROPERTY_POSITIONS = "positions"
        private const val PROPERTY_TEXT = "text"
        private const val PROPERTY_FONT_SIZE = "fontSize"
        private const val PROPERTY_FONT_WEIGHT = "fontWeight"
        private const val PROPERTY_START_POINT = "startPoint"
        private const val PROPERTY_END_POINT = "endPoint"
    }

}
