/*
 * Resolves a name from the root JSON object, falling back to the context's memberObject with a
 * null target when the key is missing.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import org.json.JSONObject

internal class TDFASTIdentifierNode(
    val name: String
) : TDFASTNode() {

    override fun evaluate(context: TDFASTInvokeDelegate, rootObject: JSONObject?): Any? {
        return rootObject?.opt(name) ?: context.memberObject(null, name)
    }

    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.IDENTIFIER
    }
}
