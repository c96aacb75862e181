package com.tencent.tdf.expression.eval.op

internal class TDFUnaryTypeOf private constructor() : TDFUnaryOperation {
  companion object {
    val INSTANCE = TDFUnaryTypeOf()
  }

  override fun exec(param: Any?): Any {
    // Nullable type checks mean null matches the first branch and yields "number".
    return when {
      param is Number? -> "number"
      param is String? -> "string"
      param is Boolean? -> "boolean"
      else -> "object"
    }
  }
}
