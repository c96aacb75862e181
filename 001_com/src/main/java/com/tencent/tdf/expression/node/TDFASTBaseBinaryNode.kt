/*
 * Evaluates both operands, left then right, passes them with the operation type to
 * TDFASTOperationExecutor, and logs the computation at debug level when LogUtil.level is below 2.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.tdf.expression.eval.TDFASTOperationExecutor
import com.tencent.selritra.vnutil.tool.LogUtil
import org.json.JSONObject

internal abstract class TDFASTBaseBinaryNode(
    private val operationType: TDFASTOperationType,
    private val left: TDFASTNode,
    private val right: TDFASTNode
) : TDFASTNode() {
    /**
     * Formats a value with its runtime class for the log line, e.g. 3 becomes "3[class
     * java.lang.Integer]" and null becomes "null[null]".
     */
    private fun getInfo(value: Any?): String {
        return "$value[${value?.javaClass}]"
    }

    override fun evaluate(
        context: TDFASTInvokeDelegate,
        rootObject: JSONObject?
    ): Any? {
        val leftProperty = left.evaluate(context, rootObject)
        // No short-circuit: the right side runs even when the left side already decides the
        // result.
        val rightProperty = right.evaluate(context, rootObject)
        val result = TDFASTOperationExecutor.executeBinaryOperation(
            leftProperty,
            rightProperty,
            operationType
        )
        if (LogUtil.level < 2) {
            LogUtil.debug(
                "TDFExpression",
                "${getInfo(leftProperty)} $operationType ${getInfo(rightProperty)} = ${getInfo(result)}"
            )
        }
        return result
    }
}
