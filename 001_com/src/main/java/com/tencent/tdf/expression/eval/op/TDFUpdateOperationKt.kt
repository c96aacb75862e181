/*
 * Logs an unexpected increment or decrement with its operation type, prefix flag and operand, then
 * returns the operand unchanged so it can serve as a fallback value.
 */
@file:JvmName("TDFUpdateOperationKt")

package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.selritra.vnutil.tool.LogUtil

private const val TAG = "TDFUpdateOperation"

internal fun Any?.logUnexpectedUpdateOperation(
  prefix: Boolean,
  operationType: TDFASTOperationType,
): Any? {
  LogUtil.error(
    TAG,
    "Unexpected operation found: operation type = $operationType, prefix = $prefix, param = $this",
  )
  return this
}
