/*
 * Border value grouping four optional sub-values: style, width, color and radius. Every setter
 * clears isExecutedFixed, so after any change the next getValue call runs execute again instead of
 * returning the cached result. Execute runs each present sub-value and then fixes and caches the
 * border value itself. The companion parses CSS text for style keywords, widths and one to four
 * colors, and builds the whole group from a schema Quad.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.Quad

/**
 *
 * css 的边框值
 *
 */
class TDFBorderInfoValue(rawValue: String) : TDFAttributeValue(rawValue) {

    @Volatile
    // 边框样式
    var borderStyle: TDFAttributeValue? = null
        set(value) {
            field = value
            isExecutedFixed = false
        }

    @Volatile
    // 各个边框的宽度
    var borderWidth: TDFAttributeValue? = null
        set(value) {
            field = value
            isExecutedFixed = false
        }

    @Volatile
    // 各个边框的颜色
    var borderColor: TDFAttributeValue? = null
        set(value) {
            field = value
            isExecutedFixed = false
        }

    @Volatile
    // 边框的圆角
    var radius: TDFAttributeValue? = null
        set(value) {
            field = value
            isExecutedFixed = false
        }

    companion object {

        /**
         * Maps solid, dashed, dotted and none to the integers 1, 2, 3 and 0, and any other keyword
         * gives null.
         */
        fun createBorderStyle(rawValue: String?): TDFNumberValue? {
            if (rawValue.isNullOrEmpty()) return null
            return when (rawValue) {
                "solid" -> TDFNumberValue(rawValue, 1, TDFNumberType.INT)
                "dashed" -> TDFNumberValue(rawValue, 2, TDFNumberType.INT)
                "dotted" -> TDFNumberValue(rawValue, 3, TDFNumberType.INT)
                "none" -> TDFNumberValue(rawValue, 0, TDFNumberType.INT)
                else -> null
            }
        }

        fun createBorderWidth(rawValue: String?): TDFInsetsValue? {
            if (rawValue.isNullOrEmpty()) return null
            return TDFInsetsValue.createWithRawValue(rawValue)
        }

        fun createBorderColor(rawValue: String?): TDFInsetsValue? {
            if (rawValue.isNullOrEmpty()) return null
            // 按空格拆分，1~4 个值展开为四个边的颜色
            val values = arrayListOf<String>()
            // Splitting on single spaces leaves empty pieces where spaces repeat; these are
            // dropped, so red  blue still gives two colors.
            for (value in rawValue.split(' ')) {
                if (value.isNotEmpty()) values.add(value)
            }
            // Colors expand into the four argument slots as in CSS shorthands: a b gives a, b, a,
            // b and a b c gives a, b, c, b, while zero or more than four pieces give null. Only
            // the single-color case returns null when its color fails to parse; the other cases
            // pass null colors through.
            return when (values.size) {
                1 -> {
                    val value = TDFColorValue.createWithRawValue(values[0])
                    value?.let { TDFInsetsValue(rawValue, value, value, value, value) }
                }
                2 -> {
                    val one = TDFColorValue.createWithRawValue(values[0])
                    val two = TDFColorValue.createWithRawValue(values[1])
                    TDFInsetsValue(rawValue, one, two, one, two)
                }
                3 -> {
                    val one = TDFColorValue.createWithRawValue(values[0])
                    val two = TDFColorValue.createWithRawValue(values[1])
                    val three = TDFColorValue.createWithRawValue(values[2])
                    TDFInsetsValue(rawValue, one, two, three, two)
                }
                4 -> {
                    TDFInsetsValue(
                        rawValue,
                        TDFColorValue.createWithRawValue(values[0]),
                        TDFColorValue.createWithRawValue(values[1]),
                        TDFColorValue.createWithRawValue(values[2]),
                        TDFColorValue.createWithRawValue(values[3])
                    )
                }
                else -> null
            }
        }

        fun createWithFB(rawValue: String, fbBorderInfoValue: Quad?): TDFBorderInfoValue? {
            if (fbBorderInfoValue == null) return null
            val value = TDFBorderInfoValue(rawValue)
            // The Quad fields are not in declaration order: first is style, second is width, third
            // is radius and fourth is color.
            value.borderStyle = TDFAttributeValue.createWithFB(fbBorderInfoValue.first)
            value.radius = TDFAttributeValue.createWithFB(fbBorderInfoValue.third)
            value.borderWidth = TDFAttributeValue.createWithFB(fbBorderInfoValue.second)
            value.borderColor = TDFAttributeValue.createWithFB(fbBorderInfoValue.fourth)
            return value
        }
    }

    override fun execute(context: ITDFCssContext?): Any {
        // The results of these sub-value calls are not kept here, and the border value itself
        // becomes executedValue.
        borderStyle?.execute(context)
        radius?.execute(context)
        borderWidth?.execute(context)
        borderColor?.execute(context)
        isExecutedFixed = true
        executedValue = this
        return this
    }

}
