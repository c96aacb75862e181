/*
 * Shifts the left operand right by the right operand's int value while keeping the left operand's
 * integer kind. A null count means no shift, and a null left operand yields 0.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import java.math.BigDecimal
import java.math.BigInteger

object TDFBinaryBitShiftRight : TDFBinaryNumeric() {
    override fun execNumber(lhs: Number?, rhs: Number?): Number {
        val shiftCount = rhs?.toInt() ?: 0
        return when {
            // shr is arithmetic and keeps the sign, so -8 shr 1 gives -4.
            lhs is Long -> lhs shr shiftCount
            lhs is Int -> lhs shr shiftCount
            // The fraction is dropped before shifting: 5.7 shifted by 1 gives 2.
            lhs is BigDecimal -> lhs.toBigInteger().shiftRight(shiftCount)
            lhs is BigInteger -> lhs.shiftRight(shiftCount)
            else -> (lhs?.toLong() ?: 0L) shr shiftCount
        }
    }

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.BIT_SHIFT_RIGHT
}
