/*
 * Unary plus converts a Boolean through intValue and passes any Number through untouched. Anything
 * else goes through numberValueWithString; if that yields null, the operand is logged and returned
 * as it came in.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.intValue
import com.tencent.tdf.expression.eval.numberValueWithString

internal class TDFUnaryPlus private constructor() : TDFUnaryOperation {
  companion object {
    val INSTANCE = TDFUnaryPlus()
  }

  override fun exec(param: Any?): Any? {
    return when (param) {
      is Boolean -> param.intValue()
      is Number -> param
      else -> param.numberValueWithString()
        ?: param.logUnexpectedUnaryOperation(TDFASTOperationType.UNARY_PLUS)
    }
  }
}
