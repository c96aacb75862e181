/*
 * Runs its statements in order with the same context and root, returning the last statement's
 * result, or null when there are none.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import org.json.JSONObject

internal abstract class TDFASTMultiStatementNode(
    private val statements: Array<TDFASTNode>
) : TDFASTNode() {

    override fun evaluate(context: TDFASTInvokeDelegate, rootObject: JSONObject?): Any? {
        var result: Any? = null
        statements.forEach {
            result = it.evaluate(context, rootObject)
        }
        return result
    }
}
