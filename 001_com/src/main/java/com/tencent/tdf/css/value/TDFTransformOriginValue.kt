/*
 * Represents a transform origin as optional x, y and z values. They come from a TriadBean (left,
 * middle and right become x, y and z) or from a whitespace-separated string. In the string form,
 * position keywords are first mapped to percentages by fixArgs and each token is then parsed as a
 * length. execute evaluates whichever axes are present and returns this object. It does not check
 * isCompiledFixed, so the axes are re-evaluated on every call.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.TriadBean

class TDFTransformOriginValue(rawValue: String) : TDFAttributeValue(rawValue) {

    var x: TDFAttributeValue? = null
    var y: TDFAttributeValue? = null
    var z: TDFAttributeValue? = null

    override fun execute(context: ITDFCssContext?): Any {
        x?.execute(context, 1)
        y?.execute(context, 1)
        z?.execute(context, 1)
        executedValue = this
        isExecutedFixed = true
        return this
    }

    companion object {
        /**
         * also returns the receiver, so CENTER holds the configured origin object.
         */
        val CENTER = TDFTransformOriginValue("50% 50% 0dp").also {
            it.x = TDFLengthUnitValue("50%", 50, TDFLengthUnitType.PERCENT)
            it.y = TDFLengthUnitValue("50%", 50, TDFLengthUnitType.PERCENT)
            it.z = TDFLengthUnitValue("0dp", 0, TDFLengthUnitType.DP)
        }

        private fun fixArgs(inArgs: Array<String>): Array<String?> {
            if (inArgs.size == 1) {
                // A single vertical keyword describes only y, so "top" yields x null, y "0%" and z
                // null.
                val second = when (inArgs[0]) {
                    "top" -> "0%"
                    "bottom" -> "100%"
                    else -> null
                }
                if (second != null) {
                    return kotlin.arrayOf(null, second, null)
                }
            }

            // Keywords are mapped by position: "right bottom" gives "100%" and "100%".
            // Unrecognised tokens pass through unchanged for the length parser.
            val first = inArgs.getOrNull(0)?.let {
                when (it) {
                    "left" -> "0%"
                    "center" -> "50%"
                    "right" -> "100%"
                    else -> it
                }
            }

            val second = inArgs.getOrNull(1)?.let {
                when (it) {
                    "top" -> "0%"
                    "center" -> "50%"
                    "bottom" -> "100%"
                    else -> it
                }
            }


            // Tokens after the third are dropped, and missing positions become null.
            return arrayOf(first, second, inArgs.getOrNull(2))
        }

        private fun parseAsLengthValue(value: String?): TDFLengthUnitValue? {
            // Absent or empty tokens leave that axis null rather than failing the whole value.
            if (value.isNullOrEmpty()) return null
            return TDFLengthUnitValue.createWithRawValue(value);
        }

        private fun splitArgToArray(valueStr: String): Array<String> =
            valueStr.toLowerCase().split("\\s+".toRegex()).toTypedArray()

        fun createWithFB(
            rawValue: String,
            fbTrsOri: TriadBean?
        ): TDFTransformOriginValue? {
            if (fbTrsOri == null) return null
            return TDFTransformOriginValue(
                rawValue
            ).also {
                it.x = TDFAttributeValue.createWithFB(fbTrsOri.left)
                it.y = TDFAttributeValue.createWithFB(fbTrsOri.middle)
                it.z = TDFAttributeValue.createWithFB(fbTrsOri.right)
            }
        }

        fun createWithRawValue(rawValue: String?): TDFTransformOriginValue? {
            if (rawValue.isNullOrEmpty()) return null
            val result = TDFTransformOriginValue(rawValue)

            // fixArgs always returns three slots, so this destructuring cannot run short.
            val (x, y, z) = fixArgs(splitArgToArray(rawValue))

            result.x = parseAsLengthValue(x)
            result.y = parseAsLengthValue(y)
            result.z = parseAsLengthValue(z)

            // The result is returned even when some or all axes failed to parse and are null.
            return result
        }


    }

}
