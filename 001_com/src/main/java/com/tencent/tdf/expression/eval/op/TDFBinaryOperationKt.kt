/*
 * Logs one error line for an unsupported binary operation and returns 0; TDFBinaryNumeric discards
 * that value and returns NaN.
 */
@file:JvmName("TDFBinaryOperationKt")

package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.selritra.vnutil.tool.LogUtil

private const val TAG = "TDFBinaryOperation"

fun logUnexpectedBinaryOperation(lhs: Any?, rhs: Any?, operationType: TDFASTOperationType): Any? {
    LogUtil.error(TAG,
            "Unexpected operation found: operation type = $operationType, lhs = $lhs, rhs = $rhs")
    return 0
}
