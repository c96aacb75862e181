/*
 * Evaluates an expression tree, looked up by astId from the CSS context, and turns a numeric
 * result into a dp length value. execute builds an evaluation delegate. The delegate sends
 * function calls to doInvokeFunction, which only handles "_var", and sends member lookups to
 * doGetMemberObject, which handles the unit keys px, rpx and pt. A numeric result is then run
 * through a DP TDFLengthUnitValue. An empty astId or a missing AST fixes the result at 0, while a
 * failed evaluation or a non-number result returns 0 without caching anything.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.selritra.vnutil.tool.LogUtil
import schema.LabelData

/**
 * 可计算属性
 */
class TDFCalcValue(rawValue: String, private val astId: String) : TDFAttributeValue(rawValue) {

    override fun execute(context: ITDFCssContext?): Any {
        val level = LogUtil.level
        if (level <= 1) {
            TDFLogger.d(TAG, "execute: astId:$astId, rawValue:$rawValue")
        }
        // With no id there is nothing to evaluate, so the result is marked fixed at 0.
        if (astId.isEmpty()) {
            this.isExecutedFixed = true
            this.executedValue = 0
            return 0
        }
        val ast = context?.getAST(astId)
        if (ast == null) {
            if (LogUtil.level <= 1) {
                TDFLogger.d(TAG, "can't find AST by astId")
            }
            this.isExecutedFixed = true
            this.executedValue = 0
            return 0
        }

        val delegate = TDFASTEvalContext(object : TDFASTInvokeDelegate {
            override fun invokeFunction(name: String, params: List<*>): Any {
                val result = doInvokeFunction(name, params, context)
                if (LogUtil.level <= 1) {
                    TDFLogger.d(
                        TAG,
                        "invokeFunction: name=$name, params=$params, result=$result"
                    )
                }
                return result
            }

            override fun memberObject(memberObject: Any?, key: Any?): Any {
                val result = doGetMemberObject(key, context)
                if (LogUtil.level <= 1) {
                    TDFLogger.d(
                        TAG,
                        "memberObject($memberObject, $key), result = $result"
                    )
                }
                return result
            }

            // Assignments made inside the expression are discarded.
            override fun setVariable(name: String, value: Any?) {
            }
        })

        // The value stays null if evaluate throws, so a failure falls through to the final return
        // of 0.
        var value: Any? = null
        try {
            value = ast.evaluate(delegate, null)
        } catch (e: Exception) {
            TDFLogger.w(TAG, e, "exception found when eval expression")
        }
        if (value is Number) {
            val f = value.toFloat()
            // A result of 12 becomes the text "12.0" with DP unit, which is then executed against
            // the same context.
            val result = TDFLengthUnitValue(f.toString(), f, TDFLengthUnitType.DP).execute(context)
            if (LogUtil.level <= 1) {
                TDFLogger.d(TAG, "execute: astId = $astId, result = $f")
            }
            // The result is stored in executedValue but not marked fixed, unlike the zero paths
            // above.
            this.executedValue = result
            return result
        }
        // A non-number result returns 0 and leaves executedValue unchanged.
        return 0
    }

    /**
     * For px, rpx and pt the factor is that unit's px ratio divided by the density. Any other key,
     * a non-string key or a null context yields 1.
     */
    private fun doGetMemberObject(key: Any?, context: ITDFCssContext?): Any {
        var result: Any? = null
        if (context != null && key is String) {
            when (key) {
                "px" -> result = 1 / context.density
                "rpx" -> result = context.rpx2pxRatio / context.density
                "pt" -> result = context.pt2pxRatio / context.density
            }
        }
        return result ?: 1
    }

    /**
     * Any function name other than FUNC_NAME_VAR evaluates to 0.
     */
    private fun doInvokeFunction(name: String, params: List<*>, context: ITDFCssContext?): Any {
        var result: Any? = null
        when (name) {
            FUNC_NAME_VAR -> result = invokeVarFunction(params, context)
        }
        return result ?: 0
    }

    /**
     * The first parameter names the value. "sw" gives the context width converted with px2dp. Any
     * other name is looked up as a style sheet constant, its WIDTH form is read as a length, and
     * that length is converted to dp according to its unit. A missing constant, an unhandled unit,
     * a non-string name or a null context gives 0.
     */
    private fun invokeVarFunction(params: List<*>, context: ITDFCssContext?): Any {
        val name = params.firstOrNull()
        if (context != null && name is String) {
            if (PARAM_SCREEN_WIDTH == name) {
                return context.px2dp(context.width.toFloat())
            }
            val constantValue = context.styleSheet.queryConstant(name) as? TDFConstantComboValue
            (constantValue?.getValue(TDFAttributeTypes.WIDTH) as? TDFLengthUnitValue)?.let {
                return when (it.unitType) {
                    TDFLengthUnitType.NUM, TDFLengthUnitType.DP -> it.numValue.toFloat()
                    TDFLengthUnitType.PX -> context.px2dp(it.numValue.toFloat())
                    TDFLengthUnitType.PT -> context.pt2dp(it.numValue.toFloat())
                    TDFLengthUnitType.RPX -> context.rpx2dp(it.numValue.toFloat())
                    else -> 0
                }
            }
        }
        return 0
    }

    companion object {

        private const val TAG = "TDFCalcValue"

        private const val FUNC_NAME_VAR = "_var"

        private const val PARAM_SCREEN_WIDTH = "sw"

        /**
         * The label of fbValue becomes the astId, and a null fbValue gives no instance.
         */
        fun createWithFB(rawValue: String, fbValue: LabelData?): TDFCalcValue? {
            if (fbValue == null) {
                return null
            }
            return TDFCalcValue(rawValue, fbValue.label)
        }

    }

}
