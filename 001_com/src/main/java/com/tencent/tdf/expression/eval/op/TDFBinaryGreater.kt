/*
 * Evaluates >. Two strings compare by character order. Any other pair is converted with
 * `numberValueWithString` and compared at the width `calculationType` picks. A pair that fails
 * conversion gives false.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue
import com.tencent.tdf.expression.eval.calculationType
import com.tencent.tdf.expression.eval.numberValueWithString

object TDFBinaryGreater : TDFBinaryOperation {
    override fun exec(lhs: Any?, rhs: Any?): Any {
        if (lhs is String && rhs is String) {
            // This is character order, not numeric order, so "10" > "9" is false while "b" > "a"
            // is true.
            return lhs > rhs
        }
        val lhsNum = lhs.numberValueWithString()
        val rhsNum = rhs.numberValueWithString()
        if (lhsNum != null && rhsNum != null) {
            return when (calculationType(lhsNum, rhsNum)) {
                CalculationType.LONG -> lhsNum.toLong() > rhsNum.toLong()
                // compareTo is used instead of the operator, so ordering follows Double's
                // compareTo result.
                CalculationType.DOUBLE -> lhsNum.toDouble().compareTo(rhsNum.toDouble()) > 0
                CalculationType.BIG_INTEGER -> lhsNum.bigIntegerValue() > rhsNum.bigIntegerValue()
                CalculationType.BIG_DECIMAL -> lhsNum.bigDecimalValue() > rhsNum.bigDecimalValue()
            }
        }
        // An operand that doesn't convert makes the result false rather than raising an error.
        return false
    }

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.GREATER
}
