/*
 * Subtracts rhs from lhs in the numeric width that the symmetric-numeric base chose, after missing
 * operands were replaced by 0.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue

/**
 * 减操作
 *
 */
class TDFBinaryMinus private constructor() : TDFBinarySymmetricNumeric() {
    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.UNARY_MINUS

    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return when (type) {
            // Long subtraction wraps on overflow without an error, so Long.MIN_VALUE - 1 gives
            // Long.MAX_VALUE. Only the BIG_INTEGER and BIG_DECIMAL paths stay exact.
            CalculationType.LONG -> lhs.toLong() - rhs.toLong()
            CalculationType.DOUBLE -> lhs.toDouble() - rhs.toDouble()
            CalculationType.BIG_INTEGER -> lhs.bigIntegerValue().subtract(rhs.bigIntegerValue())
            CalculationType.BIG_DECIMAL -> lhs.bigDecimalValue().subtract(rhs.bigDecimalValue())
        }
    }

    companion object {
        val INSTANCE = TDFBinaryMinus()
    }
}
