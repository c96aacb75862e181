/*
 * Increment step: the operand goes through numberValue. A non-prefix call returns that number as
 * it is, a prefix call adds one within its own type, and a null conversion yields the original
 * operand.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.eval.numberValue

import java.math.BigDecimal
import java.math.BigInteger

internal class TDFUpdatePlus private constructor() : TDFUpdateOperation {
  companion object {
    val INSTANCE = TDFUpdatePlus()
  }

  override fun exec(param: Any?, prefix: Boolean): Any? {
    return param.numberValue()?.let { number: Number ->
      if (!prefix) {
        // This non-local return exits exec and bypasses the trailing elvis.
        return number
      }

      // Int addition wraps, so Int.MAX_VALUE becomes Int.MIN_VALUE, while Byte and Short results
      // widen to Int.
      when (number) {
        is Int -> number + 1
        is Double -> number + 1
        is Long -> number + 1
        is Float -> number + 1
        is Short -> number + 1
        is Byte -> number + 1
        is BigInteger -> number + BigInteger.ONE
        is BigDecimal -> number + BigDecimal.ONE
        else -> number.toLong().inc()
      }
    } ?: param
  }
}
