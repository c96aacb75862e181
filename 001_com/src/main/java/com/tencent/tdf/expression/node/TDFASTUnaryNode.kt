/*
 * AST node for a unary operator. evaluate first evaluates its single operand against the same
 * context and data, then passes that value and the operator type to
 * TDFASTOperationExecutor.executeUnaryOperation and returns its result.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.TDFASTEvaluationException
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.tdf.expression.eval.TDFASTOperationExecutor
import org.json.JSONException
import org.json.JSONObject

internal class TDFASTUnaryNode(
    private val operationType: TDFASTOperationType,
    private val argument: TDFASTNode,
    // 是否前缀一元运算符
    private val prefix: Int
) : TDFASTNode() {
    @Throws(TDFASTEvaluationException::class, JSONException::class)
    override fun evaluate(context: TDFASTInvokeDelegate, data: JSONObject?): Any? {
        // Exceptions from evaluating the operand or from the executor propagate unchanged, because
        // nothing is caught here.
        return TDFASTOperationExecutor.executeUnaryOperation(
            argument.evaluate(context, data),
            operationType
        )
    }

    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.UNARY
    }
}
