/*
 * Implements != as the exact negation of isEqual, so whatever equality rules isEqual applies
 * across types hold here inverted, including for null operands.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.isEqual

/**
 * 比较操作 !=
 *
 */
class TDFBinaryNotEqual private constructor() : TDFBinaryOperation {
    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.NOT_EQUAL

    override fun exec(lhs: Any?, rhs: Any?): Any {
        return !isEqual(lhs, rhs)
    }

    companion object {
        val INSTANCE = TDFBinaryNotEqual()
    }
}
