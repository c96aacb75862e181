package com.tencent.tdf.expression.ast

import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.TDFASTEvaluationException
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.tdf.expression.node.TDFASTNode
import org.json.JSONException
import org.json.JSONObject

/**
 * TDFAST 表达式抽象语法树
 *
 * 其节点将对[TDFASTEvalContext]和[JSONObject]进行表达式求值
 */
class TDFAST internal constructor(private val root: TDFASTNode) {

    /**
     * 求值
     *
     * @param data 数据
     * @param delegate 调用方的代理，处理函数调用
     * @return 返回节点执行后的参数
     * @throws TDFASTEvaluationException 运行时异常不能保证任何情况下都能正常运行
     */
    @Throws(TDFASTEvaluationException::class, JSONException::class)
    fun evaluate(data: JSONObject?, delegate: TDFASTInvokeDelegate): Any? {
        // Each call builds a fresh context around the delegate, so no state carries over between
        // evaluations.
        return root.evaluate(TDFASTEvalContext(delegate).invokeDelegate, data)
    }

    /**
     * 手动构建上下文求值
     *
     * @param evalContext 运行时上下文
     * @param data 数据
     * @return 返回节点执行后的参数
     * @throws TDFASTEvaluationException 运行时异常不能保证任何情况下都能正常运行
     */
    @Throws(TDFASTEvaluationException::class, JSONException::class)
    fun evaluate(evalContext: TDFASTEvalContext, data: JSONObject?): Any? {
        // Lets the caller reuse one context across evaluations; data may be null.
        return root.evaluate(evalContext.invokeDelegate, data)
    }
}
