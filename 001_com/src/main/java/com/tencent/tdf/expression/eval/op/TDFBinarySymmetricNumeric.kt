/*
 * Serves as the base for numeric operators that accept any operands. isParamValid is always true,
 * so the NaN fallback of TDFBinaryNumeric is never taken.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.calculationType

/**
 * 数值二元对称操作，例如加法，乘法等
 *
 */
abstract class TDFBinarySymmetricNumeric : TDFBinaryNumeric() {

    override fun isParamValid(left: Number?, right: Number?): Boolean {
        return true
    }

    final override fun execNumber(lhs: Number?, rhs: Number?): Number {
        // Null operands count as 0, so null - 3 becomes 0 - 3 = -3.
        return exec(lhs ?: 0,
                rhs ?: 0,
                calculationType(lhs ?: 0, rhs ?: 0))
    }

    abstract fun exec(lhs: Number, rhs: Number, type: CalculationType): Number
}
