/*
 * Holds a fraction as an integer numerator and denominator, parsed from text such as 3/4 or taken
 * from an IntPair2 record. Executing needs no context: the value marks itself fixed and becomes
 * its own result.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import schema.IntPair2

class TDFFractionValue
    (
    rawValue: String,
    val numerator: Int,
    val denominator: Int
) : TDFAttributeValue(rawValue) {
    companion object {
        fun createWithFB(rawValue: String, fbValue: IntPair2?): TDFFractionValue? {
            return fbValue?.let {
                TDFFractionValue(
                    rawValue,
                    it.first,
                    it.second
                )
            }
        }

        val ONE_FIRST = TDFFractionValue("", 1, 1)

        fun createWithRawValue(rawValue: String?): TDFFractionValue? {
            if (rawValue.isNullOrEmpty()) {
                return null
            }
            val list = rawValue.split("/")
            if (list.size == 2) {
                // Each side is trimmed before parsing, so " 3 / 4 " gives 3 and 4; a side that is
                // not an integer, or any text without exactly one slash such as 1/2/3, yields
                // null.
                return TDFFractionValue(rawValue, list[0].trim().toIntOrNull() ?: return null, list[1].trim().toIntOrNull() ?: return null)
            }
            return null
        }
    }

    override fun execute(context: ITDFCssContext?): Any {
        if (isCompiledFixed) {
            return this
        }
        isCompiledFixed = true
        isExecutedFixed = true
        executedValue = this
        return this
    }

    fun toFloat(): Float {
        // A zero denominator returns 0 instead of dividing; 3/4 gives 0.75.
        if (denominator == 0) {
            return 0F
        }
        return numerator.toFloat() / denominator
    }
}
