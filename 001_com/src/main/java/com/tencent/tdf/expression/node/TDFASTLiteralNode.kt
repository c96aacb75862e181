/*
 * Turns a literal's source text into a value once, at construction, and returns that same value on
 * every evaluation.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTLiteralValueType
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.tdf.expression.eval.decimalNumberValue
import com.tencent.tdf.expression.eval.integerNumberValue
import org.json.JSONObject
import java.io.Serializable

internal class TDFASTLiteralNode(
    valueType: TDFASTLiteralValueType,
    value: String
) : TDFASTNode() {
    /**
     * Strings stay as given, TRUE and FALSE become booleans, and numbers are parsed by
     * integerNumberValue or decimalNumberValue; any other value type, or a parse that throws,
     * leaves the value null.
     */
    private val nodeData: Serializable? = try {
        when (valueType) {
            TDFASTLiteralValueType.STRING -> value
            TDFASTLiteralValueType.TRUE -> true
            TDFASTLiteralValueType.FALSE -> false
            TDFASTLiteralValueType.INTEGER -> value.integerNumberValue()
            TDFASTLiteralValueType.FLOAT -> value.decimalNumberValue()
            else -> null
        }
    } catch (e: Exception) {
        null
    }

    override fun evaluate(context: TDFASTInvokeDelegate, rootObject: JSONObject?): Any? {
        return this.nodeData
    }

    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.LITERAL
    }
}
