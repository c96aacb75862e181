/*
 * Picks one of two branches by coercing the test result with boolValue and evaluates only the
 * chosen branch, serving both ternary expressions and if statements.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.tdf.expression.eval.boolValue
import org.json.JSONObject

internal abstract class TDFASTBaseConditionalNode(
    private val test: TDFASTNode,
    private val consequent: TDFASTNode,
    private val alternate: TDFASTNode
) : TDFASTNode() {
    override fun evaluate(context: TDFASTInvokeDelegate, rootObject: JSONObject?): Any? {
        return if (test.evaluate(context, rootObject).boolValue()) {
            consequent.evaluate(context, rootObject)
        } else {
            alternate.evaluate(context, rootObject)
        }
    }
}
