package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType

/**
 * 二元操作
 *
 */
interface TDFBinaryOperation {

    /**
     * 根据输入的元素，返回结果
     */
    fun exec(lhs: Any?, rhs: Any?): Any?

    val operationType: TDFASTOperationType
}
