/*
 * Wraps one expression as a statement and passes its evaluation and result straight through, so a
 * statement list can end with an expression's value.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import org.json.JSONObject

/**
 * 表达式声明
 *
 * @property expression 一个表达式节点
 */
internal class TDFASTExpressionStatement(
    private val expression: TDFASTNode
) : TDFASTNode() {
    override fun evaluate(context: TDFASTInvokeDelegate, rootObject: JSONObject?): Any? {
        return expression.evaluate(context, rootObject)
    }

    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.EXPRESSION_STATEMENT
    }
}
