/*
 * Contract for increment or decrement, where prefix selects the operator's form.
 */
package com.tencent.tdf.expression.eval.op

//++, --
internal interface TDFUpdateOperation {
  fun exec(param: Any?, prefix: Boolean): Any?
}
