/*
 * Negates one operand. Int, Double, Float, BigInteger and BigDecimal keep their own type, and
 * other numbers widen to Long. A value that is not a Number is first converted with
 * numberValueWithString and retried once. If that fails, the unexpected-operation log result is
 * returned.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.intValue
import com.tencent.tdf.expression.eval.numberValueWithString
import java.math.BigDecimal
import java.math.BigInteger

/**
 * 负号操作
 *
 */
class TDFUnaryMinus private constructor() : TDFUnaryOperation {
    override fun exec(param: Any?): Any? {
        // A Short 5 falls to the Number case and becomes Long -5.
        return when (param) {
            is Int -> -param
            is Double -> -param
            is Boolean -> -param.intValue()
            is Float -> -param
            is BigInteger -> param.negate()
            is BigDecimal -> param.negate()
            is Number -> -param.toLong()
            else -> param.numberValueWithString()?.let { exec(it) }
                ?: param.logUnexpectedUnaryOperation(TDFASTOperationType.UNARY_MINUS)
        }
    }

    companion object {
        val INSTANCE = TDFUnaryMinus()
    }
}
