/*
 * Exposes a list of named native commands to a script runtime. registerApi adds one script
 * function for each module whose name is not empty. When script calls such a function, the first
 * argument is converted to a JSONObject and the module's callback runs with it. The callback's
 * response is later turned back into a script value and passed to the script function given as the
 * second argument. Script handles are released after use.
 */
package com.tencent.map.extraordinarymap.res

import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.isMainThread
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.ThreadManager2
import script.ScriptModuleHandler
import org.json.JSONObject
import app.script.ScriptValue

class MapScriptModuleHandler(private val modules: List<MapVLCardView.VLScriptModule>?) : ScriptModuleHandler {

    val TAG: String = "MapScriptModuleHandler"

    internal fun callbackAndRelease(callback: ScriptValue?, args: JSONObject?) {
        // Keeps script evaluation off the main thread by handing it to an IO executor, while
        // callers already off the main thread run it inline.
        if (isMainThread()) {
            ThreadManager2.getInstance().executeIo { callbackAndReleaseInner(callback, args) }
        } else {
            callbackAndReleaseInner(callback, args)
        }
    }

    private fun callbackAndReleaseInner(callback: ScriptValue?, args: JSONObject?) {
        if (callback != null && callback.isFunction()) {
            @Suppress("ReplaceCallWithBinaryOperator")
            val responseString = if (args != null) args.toString() else ""
            val responseValue = ScriptContext.evalObject(callback.context, responseString)
            if (!callback.isReleased) {
                callback.callVoid(null, responseValue)
            } else {
                Logger.e(TAG, " callback is released")
            }
        }
        ScriptContext.releaseIfHandle(callback) // 释放动态申请的内存
    }

    private fun registerAddInvokeFunction(obj: ScriptValue, function: String, mapCallback: MapVLCardView.VLJSCallBackCommandResponse) {
        obj.registerFunction(function) { _, args ->
            var params: JSONObject? = null
            var callback: ScriptValue? = null
            // With no arguments, both params and callback stay null and mapCallback still runs.
            if (args.length() != 0) {
                val arg1 = args.getScriptValue(0)
                val param1 = if (!arg1.isUndefined) ScriptContext.toJavaValue(arg1) else null
                // If the first argument is not a JSON object, params is null.
                params = param1 as? JSONObject
                ScriptContext.releaseIfHandle(arg1) // 释放动态申请的内存
                if (args.length() > 1) {
                    callback = args.getScriptValue(1)
                }
            }
            mapCallback.invoke(params, object : MapVLCardView.VLJSCallBackCommandResponseCallback {
                override fun onResponse(responseData: JSONObject?) {
                    callbackAndRelease(callback, responseData)
                }
            })
            null
        }
    }

    override fun registerApi(obj: ScriptValue?) {
        obj ?: return
        modules?.apply {
            for (item in this) {
                val function = item.function
                val callback = item.callback
                if (function.isNotEmpty()) {
                    registerAddInvokeFunction(obj, function, callback)
                }
            }
        }

    }
}
