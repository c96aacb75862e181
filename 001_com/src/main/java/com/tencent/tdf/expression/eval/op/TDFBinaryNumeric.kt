/*
 * Serves as the base for numeric binary operators. exec converts both operands to numbers and asks
 * isParamValid whether to proceed. If it may proceed, it delegates to execNumber; otherwise it
 * logs and returns Double.NaN.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.eval.numberValueWithString

/**
 * 数值二元操作
 *
 */
abstract class TDFBinaryNumeric : TDFBinaryOperation {

    final override fun exec(lhs: Any?, rhs: Any?): Any? {
        // A null operand stays null without calling numberValueWithString.
        val left = lhs?.let { lhs.numberValueWithString() }
        val right = rhs?.let { rhs.numberValueWithString() }

        return if (isParamValid(left, right)) {
            execNumber(left, right)
        } else {
            logUnexpectedBinaryOperation(lhs, rhs, operationType)
            Double.NaN
        }
    }

    open fun isParamValid(left: Number?, right: Number?): Boolean {
        return left != null && right != null
    }

    abstract fun execNumber(lhs: Number?, rhs: Number?): Number
}
