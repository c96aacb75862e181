/*
 * Computes bitwise AND on two numbers, working in Long or BigInteger according to the
 * CalculationType passed in with the operands.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigIntegerValue

object TDFBinaryBitAnd : TDFBinarySymmetricNumeric() {
    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return when (type) {
            CalculationType.LONG -> lhs.toLong() and rhs.toLong()
            // Doubles are truncated toward zero first, so 6.9 and 3.2 become 6 and 3, giving 2.
            CalculationType.DOUBLE -> lhs.toLong() and rhs.toLong()
            CalculationType.BIG_INTEGER -> lhs.bigIntegerValue().and(rhs.bigIntegerValue())
            // Decimal operands are turned into BigInteger before the AND, so the result is a
            // BigInteger.
            CalculationType.BIG_DECIMAL -> lhs.bigIntegerValue().and(rhs.bigIntegerValue())
        }
    }

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.BIT_SHIFT_AND
}
