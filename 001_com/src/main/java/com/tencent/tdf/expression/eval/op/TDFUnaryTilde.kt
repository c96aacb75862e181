/*
 * Bitwise NOT works on whole numbers. A Boolean inverts its intValue, and a BigInteger inverts
 * exactly. A BigDecimal drops its fraction through toBigInteger, and other numbers are cut to
 * Long, so Double 3.9 becomes 3 and then -4. Any other value tries numberValueWithString before it
 * is logged and returned.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.intValue
import com.tencent.tdf.expression.eval.numberValueWithString

import java.math.BigDecimal
import java.math.BigInteger

internal class TDFUnaryTilde private constructor() : TDFUnaryOperation {
  companion object {
    val INSTANCE = TDFUnaryTilde()
  }

  override fun exec(param: Any?): Any? = when (param) {
    is Boolean -> param.intValue().inv()
    is BigInteger -> param.inv()
    is BigDecimal -> param.toBigInteger().inv()
    is Number -> param.toLong().inv()
    else -> param.numberValueWithString()?.toLong()?.inv()
      ?: param.logUnexpectedUnaryOperation(TDFASTOperationType.UNARY_TILDE)
  }
}
