/*
 * Holds a plain number tagged as INT, FLOAT or BOOL, built either from text or from a flatbuffer
 * SizeT record. execute ignores the context, turns BOOL into a boolean value and caches the
 * result, so later calls return it directly.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.toBoolValue
import schema.SizeT

class TDFNumberValue constructor(rawValue: String, val numValue: Number, val numType: TDFNumberType) : TDFAttributeValue(rawValue) {

    companion object {

        /**
         * The code comes from SizeT.height: 0 is INT, 1 is FLOAT, 2 is BOOL, and any other code
         * falls back to FLOAT; width carries the number.
         */
        private fun parseNumberType(type: Int) = when (type) {
            0 -> TDFNumberType.INT
            1 -> TDFNumberType.FLOAT
            2 -> TDFNumberType.BOOL
            else -> TDFNumberType.FLOAT
        }

        fun createWithFB(rawValue: String, fbValue: SizeT?): TDFNumberValue? {
            fbValue ?: return null
            val type = parseNumberType(fbValue.height)
            return TDFNumberValue(rawValue, fbValue.width, type)
        }

        fun createWithRawValue(rawValue: String?): TDFNumberValue? {
            if (rawValue.isNullOrEmpty()) {
                return null
            }
            var result: TDFNumberValue? = null
            // Int is tried first, so 3 becomes INT. 3.5 fails toInt and becomes FLOAT 3.5, and
            // text that is neither gives null.
            rawValue.fastToIntOrNull()?.let { result = TDFNumberValue(rawValue, it, TDFNumberType.INT) }
            if (result == null) {
                rawValue.fastToFloatOrNull()?.let { result = TDFNumberValue(rawValue, it, TDFNumberType.FLOAT) }
            }
            return result
        }

        val ONE = TDFNumberValue("1", 1, TDFNumberType.INT)
    }

    override fun execute(context: ITDFCssContext?): Any {
        // Once fixed this returns the stored executed value, so BOOL values stay boolean.
        if (isCompiledFixed) {
            return executedValue ?: numValue
        }
        val value: Any = when (numType) {
            TDFNumberType.BOOL -> {
                numValue.toBoolValue()
            }
            else -> numValue
        }
        executedValue = value
        isCompiledFixed = true
        isExecutedFixed = true
        return value
    }
}
