/*
 * Performs logical NOT by truthiness: false, zero numbers, the empty string and null give true,
 * and everything else gives false.
 */
package com.tencent.tdf.expression.eval.op

import java.math.BigDecimal
import java.math.BigInteger

/**
 * ！操作
 *
 */
class TDFUnaryExclamation private constructor() : TDFUnaryOperation {
    override fun exec(param: Any?): Any? {
        return when (param) {
            is Boolean -> !param
            is BigInteger -> param.compareTo(BigInteger.ZERO) == 0
            is BigDecimal -> param.compareTo(BigDecimal.ZERO) == 0
            is Number -> param.toDouble().compareTo(0.0) == 0
            is String -> param.isEmpty()
            else -> param == null
        }
    }

    companion object {
        val INSTANCE = TDFUnaryExclamation()
    }
}
