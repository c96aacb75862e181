package com.tencent.tdf.expression.eval.op

internal class TDFUnaryTypeOf private constructor() : TDFUnaryOperation {
  companion object {
    val INSTANCE = TDFUnaryTypeOf()
  }

  override fun exec(param: Any?): Any {
    // Non-null type checks mean null falls through to the last branch and yields "object".
    return when {
      param is Number -> "number"
      param is String -> "string"
      param is Boolean -> "boolean"
      else -> "object"
    }
  }
}
