/*
 * Holds an RGB color with a float alpha and parses it from strings in hex, rgb()/rgba() or named
 * form. createWithRawValue picks a parser by prefix. Each parser returns null on malformed input,
 * and isColor relies on that null. execute returns the instance itself, and toIntColor packs the
 * channels into an Android color int.
 */
package com.tencent.tdf.css.value

import android.graphics.Color
import com.tencent.tdf.css.ITDFCssContext
import schema.MetricBean
import kotlin.math.roundToInt

/**
 * Channels are stored as given. Only the hex, named and int paths keep them within 0..255.
 */
class TDFColorValue(
    rawValue: String,
    val red: Int,
    val green: Int,
    val blue: Int,
    @Volatile var alpha: Float = 1F
) : TDFAttributeValue(rawValue) {

    /**
     * The first call marks the value as both compiled and executed fixed, and later calls return
     * early. The result never depends on context.
     */
    override fun execute(context: ITDFCssContext?): Any {
        if (isCompiledFixed) {
            return this
        }
        this.isCompiledFixed = true
        this.isExecutedFixed = true

        this.executedValue = this
        return this
    }

    fun toIntColor(): Int {
        // Adding 0.5 before truncation rounds the alpha, for example 0.5 * 255 = 127.5 becomes
        // 128.
        return Color.argb((0.5F + alpha * 255).toInt(), red, green, blue)
    }

    override fun toString(): String {
        return "TDFColorValue[rawValue:$rawValue, red:$red, green:$green, blue$blue, alpha:$alpha]"
    }

    companion object {

        /**
         * The fields width, height, weight and ratio become red, green, blue and alpha, in that
         * order.
         */
        fun createWithFB(rawValue: String, fbColorValue: MetricBean?): TDFColorValue? {
            if (fbColorValue == null) {
                return null
            }
            return TDFColorValue(
                rawValue,
                fbColorValue.width,
                fbColorValue.height,
                fbColorValue.weight,
                fbColorValue.ratio
            )
        }

        /**
         * For example, 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128/255 ≈ 0.502, with
         * an empty raw value.
         */
        fun createWithInt(color: Int): TDFColorValue {
            return TDFColorValue(
                "",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255F
            )
        }

        fun createWithRawValue(rawValue: String?): TDFColorValue? {
            if (rawValue == null || rawValue.isEmpty()) {
                return null
            }
            // Only the prefix and the closing ")" are checked, so "rgb(" with four parts or
            // "rgba(" with three parts is also accepted. The part count decides whether alpha is
            // read.
            return when {
                rawValue.startsWith("#") -> {
                    parseColorWithHex(rawValue)
                }
                (rawValue.startsWith("rgb(") || rawValue.startsWith("rgba(")) && rawValue.endsWith(
                    ")"
                ) -> {
                    parseColorWithFun(rawValue)
                }
                else -> {
                    parseWithStr(rawValue)
                }
            }
        }

        fun isColor(token: String?): Boolean {
            return createWithRawValue(token) != null
        }

        private fun parseWithStr(token: String): TDFColorValue? {
            // "transparent" is matched without regard to case and maps to 0, so all channels and
            // alpha are 0. Any other name goes to Color.parseColor, and its exception on unknown
            // input becomes null.
            val int = if ("transparent".equals(token, true)) 0 else {
                try {
                    Color.parseColor(token)
                } catch (e: Exception) {
                    null
                }
            } ?: return null
            return TDFColorValue(
                token,
                Color.red(int),
                Color.green(int),
                Color.blue(int),
                Color.alpha(int) / 255F
            )
        }

        private fun parseColorWithFun(token: String): TDFColorValue? {
            // The text between the first "(" and the last character is split on commas. For
            // example, "rgba(255, 0, 0, 0.5)" yields 255, 0, 0 and 0.5 after trimming.
            val valueString = token.substring(token.indexOf('(') + 1, token.length - 1)
            val subValues = valueString.split(',')

            val red: Int
            val green: Int
            val blue: Int
            val alpha: Float

            when (subValues.size) {
                3 -> {
                    red = subValues[0].trim().toIntOrNull() ?: return null
                    green = subValues[1].trim().toIntOrNull() ?: return null
                    blue = subValues[2].trim().toIntOrNull() ?: return null
                    alpha = 1F
                }
                4 -> {
                    red = subValues[0].trim().toIntOrNull() ?: return null
                    green = subValues[1].trim().toIntOrNull() ?: return null
                    blue = subValues[2].trim().toIntOrNull() ?: return null
                    alpha = subValues[3].trim().toFloatOrNull() ?: return null
                }
                else -> return null
            }
            return TDFColorValue(token, red, green, blue, alpha)
        }

        private fun parseColorWithHex(value: String): TDFColorValue? {
            var r: String? = null
            var g: String? = null
            var b: String? = null
            var a: String? = null
            // Lengths 3 and 4 double each digit, so "#f80" becomes ff, 88 and 00. Lengths 6 and 8
            // take digit pairs. Any other length leaves r null, so the result is null.
            val noPrefix = value.substring(1)

            when (noPrefix.length) {
                3 -> {
                    r = noPrefix.substring(0, 1).let { it + it }
                    g = noPrefix.substring(1, 2).let { it + it }
                    b = noPrefix.substring(2, 3).let { it + it }
                }
                4 -> {
                    r = noPrefix.substring(0, 1).let { it + it }
                    g = noPrefix.substring(1, 2).let { it + it }
                    b = noPrefix.substring(2, 3).let { it + it }
                    a = noPrefix.substring(3, 4).let { it + it }
                }
                8 -> {
                    r = noPrefix.substring(0, 2)
                    g = noPrefix.substring(2, 4)
                    b = noPrefix.substring(4, 6)
                    a = noPrefix.substring(6, 8)
                }
                6 -> {
                    r = noPrefix.substring(0, 2)
                    g = noPrefix.substring(2, 4)
                    b = noPrefix.substring(4, 6)
                }
            }
            val red = r?.toIntOrNull(16) ?: return null
            val green = g?.toIntOrNull(16) ?: return null
            val blue = b?.toIntOrNull(16) ?: return null
            // The alpha byte is rounded to two decimals. For example, "80" gives 128/255 =
            // 0.50196, times 100 is 50.196, which rounds to 50 and gives 0.5.
            val alpha = if (a == null) 1F else ((a.toIntOrNull(16) ?: return null) / 255F * 100).roundToInt() / 100F
            return TDFColorValue(value, red, green, blue, alpha)
        }

    }

}
