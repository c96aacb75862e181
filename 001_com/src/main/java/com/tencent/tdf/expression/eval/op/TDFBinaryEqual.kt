/*
 * Evaluates equality by passing both operands, nulls included, to the shared `isEqual` helper and
 * returning its result.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.isEqual

object TDFBinaryEqual : TDFBinaryOperation {

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.EQUAL

    override fun exec(lhs: Any?, rhs: Any?): Any {
        return isEqual(lhs, rhs)
    }
}
