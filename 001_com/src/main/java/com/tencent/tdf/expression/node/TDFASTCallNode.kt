/*
 * Calls a function named by the callee node: a string literal or an identifier name supplies the
 * name, a built-in function from TDFASTOperationExecutor is used when one exists, and otherwise
 * the call goes to the context's invokeFunction. Arguments are evaluated in order into a list for
 * either path.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTEvaluationException
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.tdf.expression.eval.TDFASTOperationExecutor
import org.json.JSONObject

internal class TDFASTCallNode(
    private val callee: TDFASTNode,
    private val callArguments: Array<TDFASTNode>,
    private val optional: Boolean
) : TDFASTNode() {

    override fun evaluate(context: TDFASTInvokeDelegate, rootObject: JSONObject?): Any? {
        // Other callee node types, or a literal that is not a string, throw
        // TDFASTEvaluationException.
        val func = when (callee) {
            is TDFASTLiteralNode ->
                callee.evaluate(context, rootObject) as? String
                    ?: throw TDFASTEvaluationException("Callee is not a string!")
            is TDFASTIdentifierNode -> callee.name
            else -> throw TDFASTEvaluationException("Callee node type invalid, type is ${callee.nodeType()}")
        }

        TDFASTOperationExecutor.getBuiltInFunction(func)?.let {
            return it.invoke(callArguments.map { argument ->
                argument.evaluate(
                    context,
                    rootObject
                )
            })
        }
        return context.invokeFunction(
            func,
            callArguments.map {
                it.evaluate(context, rootObject)
            })
    }

    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.CALL
}
