/*
 * Long and Double pairs are divided as Double, and big pairs give a BigDecimal. Any thrown
 * exception is logged along with both operands.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.selritra.vnutil.tool.LogUtil
import java.math.MathContext
import java.math.RoundingMode

/**
 * Divide two numbers, yielding 0 when the division fails
 */
object TDFBinaryDivide : TDFBinarySymmetricNumeric() {
    private const val TAG = "TDFBinaryDivide"

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.UNARY_DIVIDE

    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return try {
            when (type) {
                // Long operands are divided as doubles, so 7 / 2 gives 3.5. A zero divisor gives
                // Infinity or NaN here rather than an exception.
                CalculationType.LONG -> lhs.toDouble() / rhs.toDouble()
                CalculationType.DOUBLE -> lhs.toDouble() / rhs.toDouble()
                // The result keeps the converted dividend's scale and rounds halves to even: at
                // scale 0, 5/2 gives 2 and 7/2 gives 4.
                CalculationType.BIG_INTEGER -> lhs.bigDecimalValue().divide(rhs.bigDecimalValue(), RoundingMode.HALF_EVEN)
                // DECIMAL128 caps the result at 34 significant digits, so 1/3 ends instead of
                // throwing for a non-terminating expansion.
                CalculationType.BIG_DECIMAL -> lhs.bigDecimalValue().divide(rhs.bigDecimalValue(), MathContext.DECIMAL128)
            }
        } catch (e: Exception) {
            LogUtil.errorWithException(TAG, "Error executing divide operation, lhs = $lhs, rhs = $rhs", e)
            // This fallback is an Int, so callers get Int 0 whatever the operand types were.
            0
        }
    }
}
