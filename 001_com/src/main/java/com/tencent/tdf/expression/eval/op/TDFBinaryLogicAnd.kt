/*
 * Performs logical AND over already-evaluated operands, each first reduced with boolValue.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.boolValue

/**
 * 逻辑与操作
 *
 */
class TDFBinaryLogicAnd private constructor() : TDFBinaryOperation {
    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.LOGIC_AND

    override fun exec(lhs: Any?, rhs: Any?): Any {
        // Both operands arrive evaluated, so && only skips the rhs boolValue call, not the rhs
        // expression.
        return lhs.boolValue() && rhs.boolValue()
    }

    companion object {
        val INSTANCE = TDFBinaryLogicAnd()
    }
}
