/*
 * Multiplies two operands in the width that calculationType chose through the symmetric-numeric
 * base, with null operands already coerced to 0.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue

/**
 * 乘操作
 *
 */
class TDFBinaryMulti private constructor() : TDFBinarySymmetricNumeric() {
    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.UNARY_MULTI

    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return when (type) {
            // Long products wrap silently on overflow.
            CalculationType.LONG -> lhs.toLong() * rhs.toLong()
            CalculationType.DOUBLE -> lhs.toDouble() * rhs.toDouble()
            // BigInteger products never overflow.
            CalculationType.BIG_INTEGER -> lhs.bigIntegerValue().multiply(rhs.bigIntegerValue())
            // The scale of a BigDecimal result is the sum of both scales, so 1.5 * 2.25 = 3.375.
            CalculationType.BIG_DECIMAL -> lhs.bigDecimalValue().multiply(rhs.bigDecimalValue())
        }
    }

    companion object {
        val INSTANCE = TDFBinaryMulti()
    }
}
