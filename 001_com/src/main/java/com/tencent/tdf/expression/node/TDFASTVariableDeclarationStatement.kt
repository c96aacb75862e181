/*
 * Runs a let/var declaration by evaluating each child node in list order against the shared
 * context and data, discarding every result. The statement itself always evaluates to null.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTEvaluationException
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import org.json.JSONException
import org.json.JSONObject

/**
 * 变量声明语句的抽象
 * (variable declaration statement)
 * 以let ， var 定义的变量
 */
internal class TDFASTVariableDeclarationStatement(private val nodeList: List<TDFASTNode>) :
    TDFASTNode() {
    @Throws(TDFASTEvaluationException::class, JSONException::class)
    override fun evaluate(context: TDFASTInvokeDelegate, data: JSONObject?): Any? {
        // Because the children run in order, a later child sees any context changes made by
        // earlier ones. An empty list does nothing.
        for (currentNode in nodeList) {
            currentNode.evaluate(context, data)
        }
        return null
    }

    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.VARIABLE_DECLARATION
    }

}
