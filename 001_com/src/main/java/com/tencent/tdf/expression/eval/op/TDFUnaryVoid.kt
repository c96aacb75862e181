/*
 * The void step returns the evaluated operand itself and adds no conversion.
 */
package com.tencent.tdf.expression.eval.op

internal class TDFUnaryVoid private constructor() : TDFUnaryOperation {
  companion object {
    val INSTANCE = TDFUnaryVoid()
  }

  override fun exec(param: Any?): Any? = param
}
