/*
 * Reads a property from a target value with objectForKey, falling back to the context's
 * memberObject when that yields null.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.tdf.expression.eval.objectForKey
import org.json.JSONObject

internal class TDFASTMemberNode(
    private val target: TDFASTNode,
    private val property: TDFASTNode,
    private val computed: Boolean,
    private val optional: Boolean
) : TDFASTNode() {

    /**
     * A computed key like a[b] evaluates the property node; a dotted key like a.b uses the
     * identifier's name as a literal string, e.g. a.b gives "b".
     */
    private fun getPropertyObj(context: TDFASTInvokeDelegate, rootObject: JSONObject?): Any? {
        return if (computed) {
            property.evaluate(context, rootObject)
        } else {
            (property as? TDFASTIdentifierNode)?.name
                ?: property.evaluate(context, rootObject)
        }
    }

    /**
     * A target that evaluates to null is looked up again through memberObject with the root object
     * and the identifier name, which is null for other target node types.
     */
    override fun evaluate(context: TDFASTInvokeDelegate, rootObject: JSONObject?): Any? {
        // 计算得到当前变量的名称
        val targetName = (target as? TDFASTIdentifierNode)?.name
        // 求第一部分节点的节点值
        val targetObj = target.evaluate(context, rootObject) ?: context.memberObject(
            rootObject,
            targetName
        )
        // 获取到成员节点值
        val propertyObj = getPropertyObj(context, rootObject)

        // 根据传入的key object使用不同的取值
        return (targetObj?.let {
            targetObj.objectForKey(
                propertyObj
            )
        })
            // 如果对应的key不存在，直接尝试再次获取一次执行引擎类型
            ?: context.memberObject(
            targetObj,
            propertyObj
        )
    }

    override fun nodeType(): TDFASTNodeType {
        return TDFASTNodeType.MEMBER
    }
}
