package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import org.json.JSONObject

/**
 * JS表达式相关的抽象类
 *
 */
internal abstract class TDFASTNode {

    /**
     * 求值计算（动态调用）
     *
     * @param context 上下文引擎
     * @param rootObject 根节点
     */
    abstract fun evaluate(context: TDFASTInvokeDelegate, rootObject: JSONObject?): Any?

    /**
     * 返回节点类型
     *
     */
    abstract fun nodeType(): TDFASTNodeType
}
