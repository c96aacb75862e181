/*
 * Holds a CSS length as a number plus a unit (auto, percent, rpx, dp, px, pt or a bare number) and
 * converts it to pixels. Text goes through createWithRawValue, which picks a parser by suffix.
 * Flatbuffer Metrics data goes through createWithFB. execute then uses the context to turn rpx, pt
 * and, depending on DP_MODE and the flag, dp and bare numbers into new PX values, and it caches
 * the result.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.selritra.vnutil.tool.ConfigHelper
import com.tencent.selritra.vnutil.tool.hasSuffix
import com.tencent.selritra.vnutil.tool.isNumeric
import schema.Metrics
import kotlin.math.roundToInt

/**
 * @describe 长度单位=数字+单位 例如：375px或108%等
 */
class TDFLengthUnitValue constructor(rawValue: String,
                                     val numValue: Number,
                                     val unitType: TDFLengthUnitType) : TDFAttributeValue(rawValue) {

    companion object {

        /**
         * Read once when the class loads, with false as the default, so config changes made after
         * that are not seen.
         */
        val DP_MODE: Boolean = ConfigHelper.getBooleanValue("key_vl_unit_dp_mode", false)

        /**
         * Codes 1 to 7 map to units; any other code, 0 included, becomes UNKNOWN.
         */
        private fun parseLengthUnitType(type: Int) = when (type) {
            1 -> TDFLengthUnitType.AUTO
            2 -> TDFLengthUnitType.PERCENT
            3 -> TDFLengthUnitType.RPX
            4 -> TDFLengthUnitType.DP
            5 -> TDFLengthUnitType.PX
            6 -> TDFLengthUnitType.PT
            7 -> TDFLengthUnitType.NUM
            else -> TDFLengthUnitType.UNKNOWN
        }

        fun isLengthUnit(unit: String) = unit == "dp" ||
                unit == "pt" ||
                unit == "px" ||
                unit == "rpx"

        fun isLengthUnitValue(token: String?) = token.hasSuffix("rpx") ||
                token.hasSuffix("px") ||
                token.hasSuffix("pt") ||
                token.hasSuffix("dp")

        fun isLengthValue(token: String) = isLengthUnitValue(token) || token.isNumeric()

        private fun parseValueToNum(value: String): TDFLengthUnitValue? {
            return runCatching {
                return@runCatching TDFLengthUnitValue(value, value.toFloat(), TDFLengthUnitType.NUM)
            }.getOrNull()
        }

        private fun parseValueWithDP(value: String): TDFLengthUnitValue? {
            return tokenToFloat(value, "dp")?.let { TDFLengthUnitValue(value, it, TDFLengthUnitType.DP) }
        }

        private fun parseValueWithPT(value: String): TDFLengthUnitValue? {
            return tokenToFloat(value, "pt")?.let { TDFLengthUnitValue(value, it, TDFLengthUnitType.PT) }
        }

        private fun parseValueWithPX(value: String): TDFLengthUnitValue? {
            // Only px is rounded to an Int, so 12.6px gives 13; the other units keep their Float.
            return tokenToFloat(value, "px")?.roundToInt()?.let { TDFLengthUnitValue(value, it, TDFLengthUnitType.PX) }
        }

        private fun parseValueWithPercent(value: String): TDFLengthUnitValue? {
            return tokenToFloat(value, "%")?.let { TDFLengthUnitValue(value, it, TDFLengthUnitType.PERCENT) }
        }

        private fun parseValueWithRPX(value: String): TDFLengthUnitValue? {
            return tokenToFloat(value, "rpx")?.let { TDFLengthUnitValue(value, it, TDFLengthUnitType.RPX) }
        }

        /**
         * Cuts the unit off the end and parses the rest, so 750rpx gives substring(0, 3), which is
         * 750; a malformed number yields null instead of throwing.
         */
        private fun tokenToFloat(token: String, unit: String): Float? {
            return runCatching {
                return@runCatching token.substring(0, token.length - unit.length).toFloat()
            }.getOrNull()
        }

        /**
         * The unit code comes from Metrics.count and the number from scale.
         */
        fun createWithFB(rawValue: String, fbValue: Metrics?): TDFLengthUnitValue? {
            fbValue ?: return null
            val type = parseLengthUnitType(fbValue.count)
            return TDFLengthUnitValue(rawValue, fbValue.scale, type)
        }

        fun createWithRawValue(token: String?): TDFLengthUnitValue? {
            token ?: return null
            if (token.isEmpty()) {
                return null
            }
            // Tokens with no known suffix are parsed as bare NUM values, so 16 gives 16.0 and abc
            // gives null.
            return when {
                token.endsWith("%") -> {
                    parseValueWithPercent(token)
                }
                token.endsWith("dp") -> {
                    parseValueWithDP(token)
                }
                // rpx is checked before px because 10rpx also ends in px, and the px parser would
                // then fail on 10r.
                token.endsWith("rpx") -> {
                    parseValueWithRPX(token)
                }
                token.endsWith("px") -> {
                    parseValueWithPX(token)
                }
                token.endsWith("pt") -> {
                    parseValueWithPT(token)
                }
                // auto matches in any letter case and returns the shared AUTO instance.
                token.equals("auto", true) -> {
                    AUTO
                }
                else -> parseValueToNum(token)
            }
        }

        /**
         * These are shared instances, so executing one with a context marks it fixed for every
         * holder.
         */
        val AUTO = TDFLengthUnitValue("auto", 0, TDFLengthUnitType.AUTO)

        val ZERO = TDFLengthUnitValue("0px", 0, TDFLengthUnitType.PX)
    }

    override fun execute(context: ITDFCssContext?): Any {
        // Flag -1 means that in DP mode dp and bare numbers stay unconverted; only flag 1 converts
        // them.
        return execute(context, -1)
    }

    override fun execute(context: ITDFCssContext?, flag: Int): Any {
        // outside dp mode, dp and plain numbers are always converted to px
        val needMultiDP = if (DP_MODE.not()) true else flag == 1

        if (isCompiledFixed) {
            return this
        }

        // A null context returns the receiver unconverted and marks nothing, so a later call with
        // a context can still convert it.
        if (context == null) {
            return this
        }

        return when {
            unitType == TDFLengthUnitType.RPX -> {
                val value = context.rpx2px(numValue.toFloat())
                TDFLengthUnitValue("${value}px", value, TDFLengthUnitType.PX)
            }
            // With DP_MODE on, 16dp with flag 1 gives a PX value from dp2px(16); with flag -1 it
            // falls to the else branch and stays DP.
            needMultiDP && (unitType == TDFLengthUnitType.DP || unitType == TDFLengthUnitType.NUM) -> {
                val value = context.dp2px(numValue.toFloat())
                TDFLengthUnitValue("${value}px", value, TDFLengthUnitType.PX)
            }
            unitType == TDFLengthUnitType.PT -> {
                val value = context.pt2px(numValue.toFloat())
                TDFLengthUnitValue("${value}px", value, TDFLengthUnitType.PX)
            }
            else -> apply { isCompiledFixed = true }
        }.apply {
            // Each result is marked fixed with itself as its executed value, and the receiver
            // records it as well. For converted units the receiver is not marked compiled here, so
            // it converts again on the next call.
            isCompiledFixed = true
            isExecutedFixed = true
            executedValue = this
        }.also {
            this.isExecutedFixed = true
            this.executedValue = it
        }
    }
}
