/*
 * Evaluates binary addition. When both operands convert to numbers, they are added at the width
 * `calculationType` picks for the pair. Otherwise both are turned into strings and joined.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue
import com.tencent.tdf.expression.eval.calculationType
import com.tencent.tdf.expression.eval.numberValue
import com.tencent.tdf.expression.eval.stringValue

object TDFBinaryAdd : TDFBinaryOperation {

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.UNARY_PLUS

    override fun exec(lhs: Any?, rhs: Any?): Any? {
        val lhsNum = lhs.numberValue()
        val rhsNum = rhs.numberValue()
        // Both conversions must succeed. A single non-numeric side sends the whole expression to
        // concatenation.
        if (lhsNum != null && rhsNum != null) {
            return when (calculationType(lhsNum, rhsNum)) {
                // Long addition wraps on overflow, e.g. Long.MAX_VALUE + 1 gives Long.MIN_VALUE.
                CalculationType.LONG -> lhsNum.toLong() + rhsNum.toLong()
                CalculationType.DOUBLE -> lhsNum.toDouble() + rhsNum.toDouble()
                CalculationType.BIG_INTEGER -> lhsNum.bigIntegerValue().add(rhsNum.bigIntegerValue())
                CalculationType.BIG_DECIMAL -> lhsNum.bigDecimalValue().add(rhsNum.bigDecimalValue())
            }
        }
        // If either operand can't be converted to a number, perform string concatenation
        return lhs.stringValue() + rhs.stringValue()
    }
}
