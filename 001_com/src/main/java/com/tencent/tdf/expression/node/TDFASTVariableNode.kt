/*
 * Binds one variable. evaluate computes the initializer node and stores its value in the context
 * under name, then returns null so the binding yields no value.
 */
package com.tencent.tdf.expression.node

import android.text.TextUtils
import com.tencent.tdf.expression.eval.TDFASTEvaluationException
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import org.json.JSONException
import org.json.JSONObject

internal class TDFASTVariableNode(private val name: String, private val node: TDFASTNode) :
    TDFASTNode() {
    @Throws(TDFASTEvaluationException::class, JSONException::class)
    override fun evaluate(context: TDFASTInvokeDelegate, data: JSONObject?): Any? {
        // An empty name skips both the store and the initializer's evaluation, so the
        // initializer's side effects never run.
        if (!TextUtils.isEmpty(name)) {
            context.setVariable(name, node.evaluate(context, data))
        }
        return null
    }

    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.VARIABLE
    }
}
