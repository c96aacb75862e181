/*
 * Computes the remainder lhs % rhs in the width the symmetric-numeric base selected. Any exception
 * thrown by the arithmetic is logged and turned into a result of 0.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue

/**
 * 求余操作
 *
 */
class TDFBinaryMod private constructor() : TDFBinarySymmetricNumeric() {
    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.UNARY_MOD

    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return try {
            when (type) {
                // The sign of the result follows the dividend, so -7 % 3 is -1. A zero Long
                // divisor throws and is caught below.
                CalculationType.LONG -> lhs.toLong() % rhs.toLong()
                // Double remainder by 0.0 does not throw; it yields NaN.
                CalculationType.DOUBLE -> lhs.toDouble() % rhs.toDouble()
                CalculationType.BIG_INTEGER -> lhs.bigIntegerValue().remainder(rhs.bigIntegerValue())
                CalculationType.BIG_DECIMAL -> lhs.bigDecimalValue().remainder(rhs.bigDecimalValue())
            }
        } catch (e: Exception) {
            TDFLogger.e(TAG, e, "Error executing mod operation, lhs = $lhs, rhs = $rhs")
            // This 0 is an Int whatever type was requested.
            0
        }
    }

    companion object {
        private const val TAG = "TDFBinaryMod"
        val INSTANCE = TDFBinaryMod()
    }
}
