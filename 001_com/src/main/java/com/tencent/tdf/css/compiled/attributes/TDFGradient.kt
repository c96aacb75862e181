/*
 * Represents a gradient as an angle and a list of colours, built either from a schema ArrayGroup
 * or from comma-separated text such as "45deg, #ff0000, #00ff00".
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.value.TDFColorValue
import schema.ArrayGroup

/**
 * 图形渐变的类。
 */
class TDFGradient {
    var degree: Int? = null
    var colors: List<TDFColorValue>? = null

    companion object {
        fun createWithFB(fBGradient: ArrayGroup?): TDFGradient? {
            fBGradient ?: return null

            return TDFGradient().apply {
                // The angle is taken from count() as given, without the wrap into [0, 360) that
                // raw text gets.
                degree = fBGradient.count()
                val colorItems = fBGradient.items
                val flexWItems = ArrayList<TDFColorValue>()
                // Items that TDFColorValue.createWithFB turns into null are dropped, so the list
                // may be shorter than the group, or empty.
                colorItems?.forEach { colorItem ->
                    TDFColorValue.createWithFB("", colorItem)?.let {
                        flexWItems.add(it)
                    }
                }
                colors = flexWItems
            }
        }

        fun createWithRawValue(value: String?): TDFGradient? {
            val strings = value?.split(",") ?: return null
            if (strings.size < 3) { // e.g "0deg, #234234" invalid if there is only one color.
                return null
            }

            val degreeString = strings[0].trim()
            if (!degreeString.endsWith("deg")) {
                return null
            }

            // Strips the trailing "deg" and parses the rest as an integer; "4.5deg" throws here
            // and makes the whole result null.
            val degreeInt = try {
                degreeString.substring(0, degreeString.length - 3).toInt()
            } catch (e: NumberFormatException) {
                return null
            }
            // normalize into [0, 360)
            var degree = degreeInt % 360
            // Kotlin's % keeps the dividend's sign, so -90 stays -90 and is shifted to 270, while
            // 720 becomes 0.
            if (degree < 0) {
                degree += 360
            }

            val colors = ArrayList<TDFColorValue>(strings.size - 1)
            var index = 1
            // Every remaining piece must parse as a colour; one bad colour returns null rather
            // than a partial gradient.
            while (index < strings.size) {
                val color = TDFColorValue.createWithRawValue(strings[index++].trim())
                    ?: return null
                colors.add(color)
            }

            return TDFGradient().apply {
                this.degree = degree
                this.colors = colors
            }
        }
    }
}
