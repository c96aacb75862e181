/*
 * Stores the right operand's value as a context variable named by the left identifier, and always
 * yields null.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import org.json.JSONObject

internal class TDFASTAssignmentNode(
    private val operationType: TDFASTOperationType,
    private val left: TDFASTNode,
    private val right: TDFASTNode
) : TDFASTBaseBinaryNode(operationType, left, right) {
    override fun evaluate(
        context: TDFASTInvokeDelegate,
        rootObject: JSONObject?
    ): Any? {
        (left as? TDFASTIdentifierNode)?.name?.takeIf {
            it.isNotBlank()
        }?.let {
            context.setVariable(it, right.evaluate(context, rootObject))
        }
        return null
    }

    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.ASSIGNMENT
    }
}
