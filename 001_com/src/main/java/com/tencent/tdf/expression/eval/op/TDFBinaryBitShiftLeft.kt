/*
 * Shifts the left operand left by the right operand's int value while keeping the left operand's
 * integer kind. A null count means no shift, and a null left operand yields 0.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import java.math.BigDecimal
import java.math.BigInteger

object TDFBinaryBitShiftLeft : TDFBinaryNumeric() {
    override fun execNumber(lhs: Number?, rhs: Number?): Number {
        val shiftCount = rhs?.toInt() ?: 0
        return when {
            lhs is Long -> lhs shl shiftCount
            // Int stays Int and can overflow, so 1 shl 31 gives Int.MIN_VALUE.
            lhs is Int -> lhs shl shiftCount
            // The fraction is dropped before shifting: 5.7 shifted by 1 gives 10.
            lhs is BigDecimal -> lhs.toBigInteger().shiftLeft(shiftCount)
            lhs is BigInteger -> lhs.shiftLeft(shiftCount)
            else -> (lhs?.toLong() ?: 0L) shl shiftCount
        }
    }

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.BIT_SHIFT_LEFT
}
