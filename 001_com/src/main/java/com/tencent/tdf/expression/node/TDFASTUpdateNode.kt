/*
 * AST node for an update operator. evaluate computes its operand's value, then hands that value,
 * the prefix flag and the operator type to TDFASTOperationExecutor.executeUpdateOperation, whose
 * result becomes the node's value.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.TDFASTEvaluationException
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.tdf.expression.eval.TDFASTOperationExecutor
import org.json.JSONException
import org.json.JSONObject

internal class TDFASTUpdateNode(
    private val operationType: TDFASTOperationType,
    private val argument: TDFASTNode,
    // 是否前缀一元运算符
    private val prefix: Boolean
) : TDFASTNode() {
    @Throws(TDFASTEvaluationException::class, JSONException::class)
    override fun evaluate(context: TDFASTInvokeDelegate, data: JSONObject?): Any? {
        // The prefix flag is forwarded exactly as given. The executor decides what prefix versus
        // postfix changes in the returned value.
        return TDFASTOperationExecutor.executeUpdateOperation(
            argument.evaluate(context, data),
            prefix,
            operationType
        )
    }

    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.UPDATE
    }
}
