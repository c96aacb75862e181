/*
 * Contract for a one-operand step that maps an evaluated value to its result.
 */
package com.tencent.tdf.expression.eval.op

internal interface TDFUnaryOperation {
  fun exec(param: Any?): Any?
}
