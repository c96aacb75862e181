/*
 * Evaluates the strict < comparison with the same steps as the <= operator. String pairs use
 * lexicographic order. Numeric operands are compared once calculationType picks LONG, DOUBLE,
 * BIG_INTEGER or BIG_DECIMAL. Every other mix of operands returns false.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue
import com.tencent.tdf.expression.eval.calculationType
import com.tencent.tdf.expression.eval.numberValueWithString

/**
 * 比较操作 <
 *
 */
class TDFBinaryLess private constructor() : TDFBinaryOperation {
    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.LESS

    override fun exec(lhs: Any?, rhs: Any?): Any {
        // The order is lexicographic, not numeric, so "2" < "10" is false because '2' sorts after
        // '1'.
        if (lhs is String && rhs is String) {
            return lhs.compareTo(rhs) < 0
        }

        val lhsNumber = lhs.numberValueWithString()
        val rhsNumber = rhs.numberValueWithString()
        if (lhsNumber != null && rhsNumber != null) {
            // The when has no else branch, so each CalculationType value needs a case here or this
            // stops compiling.
            return when (calculationType(lhsNumber, rhsNumber)) {
                CalculationType.LONG -> lhsNumber.toLong() < rhsNumber.toLong()
                CalculationType.DOUBLE -> lhsNumber.toDouble().compareTo(rhsNumber.toDouble()) < 0
                CalculationType.BIG_INTEGER -> lhsNumber.bigIntegerValue() < rhsNumber.bigIntegerValue()
                CalculationType.BIG_DECIMAL -> lhsNumber.bigDecimalValue() < rhsNumber.bigDecimalValue()
            }
        }

        return false
    }

    companion object {
        val INSTANCE = TDFBinaryLess()
    }
}
