/*
 * Holds a duration as a number plus a millisecond or second unit, parsed from a string ending in
 * "ms" or "s" or from a MetricData whose id picks the unit. millis converts the duration to whole
 * milliseconds on each read.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.MetricData

class TDFTimeUnitValue(rawValue: String, val numValue: Number, val unitType: TDFTimeUnitType) :
    TDFAttributeValue(rawValue) {
    val millis: Long
        get() {
            return unitType.let {
                when (it) {
                    TDFTimeUnitType.MS -> numValue.toLong()
                    TDFTimeUnitType.S -> (numValue.toDouble() * 1000).toLong()
                }
            }
        }

    override fun execute(context: ITDFCssContext?): Any {
        isCompiledFixed = true
        isExecutedFixed = true
        // execute yields the number in its own unit, not in milliseconds.
        executedValue = numValue
        return numValue
    }

    companion object {
        val ZERO = TDFTimeUnitValue("0ms", 0, TDFTimeUnitType.MS)

        private fun parseTimeUnitType(type: Int): TDFTimeUnitType {
            return when (type) {
                // Any id other than 0 or 1 throws, so createWithFB throws for such an id instead
                // of returning null.
                0 -> TDFTimeUnitType.MS
                1 -> TDFTimeUnitType.S
                else -> throw IllegalArgumentException("Unsupported time unit type")
            }
        }

        fun createWithFB(rawValue: String, fbValue: MetricData?): TDFTimeUnitValue? {
            if (fbValue == null) return null
            return TDFTimeUnitValue(
                rawValue, fbValue.scale, parseTimeUnitType(fbValue.id)
            )
        }

        fun createWithRawValue(rawValue: String?): TDFTimeUnitValue? {
            if (rawValue.isNullOrEmpty()) return null
            var type: TDFTimeUnitType? = null
            var num: Number? = null
            // "ms" is tested before "s" because "200ms" also ends with "s". Millisecond amounts
            // are parsed as integers and second amounts as floats.
            if (rawValue.endsWith("ms")) {
                type = TDFTimeUnitType.MS
                num = rawValue.substring(0, rawValue.length - 2).fastToIntOrNull()
            } else if (rawValue.endsWith("s")) {
                type = TDFTimeUnitType.S
                num = rawValue.substring(0, rawValue.length - 1).fastToFloatOrNull()
            }
            if (type == null || num == null) return null
            return TDFTimeUnitValue(rawValue, num, type)
        }
    }
}
