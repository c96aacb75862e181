/*
 * Binds one node property to a compiled expression looked up by astId, re-evaluates it reactively
 * and reports value changes. performCalculate attaches the instance to a node and creates a
 * reactive binding. Its query evaluates the cached expression against the card's JSON data,
 * resolving member names through the node's for-loop context. Its apply step feeds setFinalValue,
 * which calls propertyObserver and then the optional valueObserver when the value changed. The
 * node, binding, cached expression and value are shared state, reset together by release whenever
 * a different node arrives.
 */
package com.tencent.tdf.core.property

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.node.ITDFForInfoListener
import com.tencent.tdf.core.node.TDFForInfo
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.expression.ast.TDFAST
import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.selritra.vnutil.tool.LogUtil
import observable.ValueBinding
import org.json.JSONArray
import org.json.JSONObject

class TDFPropertyValue(
    val propertyKey: String,
    val astId: String,
    val propertyObserver: (property: String, value: Any?) -> Unit
) : ITDFForInfoListener {

    companion object {
        // 表达式上下文 下发 vlbundle 对象
        private const val KEY_VL_BUNDLE = "vlbundle"

        private const val TAG = "TDFPropertyValue"
    }

    // Written directly by release() so that clearing does not notify observers
    private var currentFinalValue: Any? = null

    val finalValue: Any?
        get() = currentFinalValue

    /**
     * A JSON array or object on either side always counts as a change, so setting the same
     * JSONObject twice notifies twice, while 5 then 5 notifies nothing. propertyObserver runs
     * before valueObserver.
     */
    fun setFinalValue(newFinalValue: Any?) {
        // 不相等则回调属性更新，更新节点样式；相等则不回调更新属性
        val same = (currentFinalValue is JSONArray || currentFinalValue is JSONObject ||
                newFinalValue is JSONArray || newFinalValue is JSONObject).not() &&
                newFinalValue == currentFinalValue
        currentFinalValue = newFinalValue
        if (!same) {
            propertyObserver.invoke(propertyKey, newFinalValue)
            notifyValueChange()
        }
    }

    private var currentNode: TDFNode? = null

    private var effect: ValueBinding? = null

    private var valueObserver: ((TDFPropertyValue) -> Unit)? = null

    private var cacheExpression: TDFAST? = null

    /**
     * memberObject ignores obj and resolves each key by name alone. The vlbundle key reads that
     * object from the child data source's JSON, and every other name goes through the for-loop
     * lookup. Assignments are dropped and function calls yield null.
     */
    private fun createExprContext(node: TDFNode) = TDFASTEvalContext(object : TDFASTInvokeDelegate {
        override fun setVariable(name: String, value: Any?) = Unit
        override fun memberObject(obj: Any?, key: Any?): Any? {
            val name = key as? String ?: ""
            return if (name == KEY_VL_BUNDLE) {
                node.cardContext.dataSource.childSource?.jsonData?.optJSONObject(name)
            } else {
                getTokenValue(name, node)
            }
        }

        override fun invokeFunction(name: String, params: List<Any?>): Any? = null
    })

    /**
     * A token is tried first as a loop index name, registering this instance so later index
     * changes re-run the expression. Otherwise it is tried as a loop item name, and if neither
     * matches the result is null.
     */
    internal fun getTokenValue(token: String, node: TDFNode): Any? {
        val forContext = node.forContext
        val forInfo = forContext.queryForInfoByIndex(token)
        val indexValue = forInfo?.let {
            forInfo.addIndexListener(this)
            return@let it.getCurIndex()
        }
        return indexValue ?: forContext.queryForInfoByItem(token)?.getValue()
    }


    private fun notifyValueChange() {
        valueObserver?.invoke(this)
    }

    private fun release() {
        cacheExpression = null
        effect = null
        currentNode = null
        currentFinalValue = null
        valueObserver = null
    }


    // 设计稿像素转物理像素 vp/fp 计算
    private fun toRpx(params: List<Any?>): Any? {
        TODO("调用css模块")
    }

    private fun toUnit(params: List<Any?>): Any? {
        TODO("调用css模块")
    }

    inline fun <reified T> getValue(): T? = finalValue as? T

    /**
     * Replaces any earlier observer, and null detaches it; the new observer fires at once only
     * when a non-null value already exists.
     */
    fun observeValueChange(observer: ((TDFPropertyValue) -> Unit)?) {
        valueObserver = observer
        finalValue?.let { notifyValueChange() }
    }

    /**
     * Does nothing until performCalculate has created the binding.
     */
    override fun onForInfoIndexChanged(forInfo: TDFForInfo, oldIndex: Int, newIndex: Int) {
        effect?.refresh()
    }

    /**
     * For the same node the existing binding is only re-run; the expression and observers are
     * kept.
     */
    fun performCalculate(node: TDFNode) {
        if (node == currentNode) {
            effect?.refresh()
            return
        }
        // The observer is saved because release clears it. Because release also nulls the value,
        // the first value on the new node notifies even when it equals the old node's value.
        val observer = valueObserver
        release()
        valueObserver = observer
        currentNode = node

        val cardContext = node.cardContext
        effect = cardContext.reactivity.createObserver(object : ValueBinding.Accessor {
            override fun queryValue(): Any? {
                // The expression is fetched from the card once per node binding and reused on
                // every refresh until release clears it.
                cacheExpression = cacheExpression ?: cardContext.getExpression(astId)
                val exprInvokeContext = createExprContext(node)
                val value = cacheExpression?.evaluate(exprInvokeContext, node.cardContext.dataSource.jsonData)
                if (LogUtil.level <= 1) {
                    TDFLogger.d(TAG, "property effect key=", propertyKey, ", value=", value ?: "")
                }
                return value
            }

            override fun applyValue(value: Any?) {
                setFinalValue(value)
            }
        })
    }

}
