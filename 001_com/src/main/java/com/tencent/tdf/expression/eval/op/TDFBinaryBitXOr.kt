/*
 * Computes bitwise XOR on two numbers, working in Long or BigInteger according to the
 * CalculationType passed in with the operands.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigIntegerValue

object TDFBinaryBitXOr : TDFBinarySymmetricNumeric() {
    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return when (type) {
            CalculationType.LONG -> lhs.toLong() xor rhs.toLong()
            // Doubles are truncated toward zero first, so 6.9 and 3.2 become 6 and 3, giving 5.
            CalculationType.DOUBLE -> lhs.toLong() xor rhs.toLong()
            CalculationType.BIG_INTEGER -> lhs.bigIntegerValue().xor(rhs.bigIntegerValue())
            // Decimal operands are turned into BigInteger before the XOR, so the result is a
            // BigInteger.
            CalculationType.BIG_DECIMAL -> lhs.bigIntegerValue().xor(rhs.bigIntegerValue())
        }
    }

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.BIT_SHIFT_XOR
}
