/*
 * Logs an unexpected unary operand together with its operation type, then returns the operand
 * unchanged so callers can end an elvis chain with it.
 */
@file:JvmName("TDFUnaryOperationKt")

package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.expression.base.TDFASTOperationType

private const val TAG = "TDFUnaryOperation"

internal fun Any?.logUnexpectedUnaryOperation(
  operationType: TDFASTOperationType): Any? {
  TDFLogger.e(
    TAG,
    "Unexpected operation found: operation type = $operationType, param = $this",
  )
  return this
}
