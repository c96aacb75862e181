/*
 * Exposes one script-callable function, invoke, that forwards a call described by the script to
 * VLApiProvider and returns the outcome through a script callback. The first argument must be a
 * defined ScriptValue holding module, method and params. Module and method are read as nullable
 * strings, and params becomes a JSONObject when it is either JSON text or a script object that
 * converts to one. The second argument is the callback: it receives the provider's result on
 * success, an object with an error key on failure, or an error naming the missing parameters
 * before any provider call. A missing or unusable first argument only logs, leaving the callback
 * uncalled.
 */
package com.tencent.map.extraordinarymap.res.script

import app.script.ScriptValue
import com.tencent.map.extraordinarymap.config.inject.IVLApiProvider
import com.tencent.map.extraordinarymap.res.VlBundleResManager
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.VLApiProvider
import com.tencent.selritra.easyscript.ScriptContext
import script.ScriptModuleHandler
import org.json.JSONObject

class VLTencentMapJSBridgeModule : ScriptModuleHandler {

    companion object {
        private const val TAG = "TencentMapJSBridgeScript"
    }

    override fun registerApi(obj: ScriptValue?) {
        obj?.registerFunction("invoke") { thisObj, args ->
            if (args.length() == 0) {
                Logger.i(TAG, "invoke args is null")
                return@registerFunction
            }

            val invokeParams = args.get(0)
            if (invokeParams !is ScriptValue) {
                Logger.i(TAG, "invoke params is not ScriptValue")
                return@registerFunction
            }

            if (invokeParams.isUndefined) {
                Logger.i(TAG, "invoke params is undefined")
                return@registerFunction
            }

            // These casts throw ClassCastException if the script sends a non-string module or
            // method, while a null value stays null.
            val moduleName = invokeParams.get("module") as String?
            val methodName = invokeParams.get("method") as String?
            val params = invokeParams.get("params")
            Logger.i(TAG, "invoke module:$moduleName method:$methodName params:$params")
            ScriptContext.releaseIfHandle(invokeParams)

            // Stays null when params is absent, of an unexpected type, unparsable, or converts to
            // something other than a JSONObject; the provider is still called with null in those
            // cases as long as module and method are set.
            var jsonParam: JSONObject? = null
            if (params != null) {
                when {
                    params is String -> {
                        Logger.i(
                            TAG,
                            "invoke params is String type, module: $moduleName, method: $methodName"
                        )
                        // String params are passed through ScriptContext.toStringValue and parsed as
                        // JSONObject; text that does not parse leaves jsonParam null.
                        jsonParam = runCatching {
                            JSONObject(ScriptContext.toStringValue(
                                params
                            ).toString())
                        }.getOrNull()
                    }

                    // Example: a script object whose Java conversion is a JSONObject becomes
                    // jsonParam; a conversion yielding any other type leaves jsonParam null
                    // without a log line.
                    params is ScriptValue && !params.isUndefined -> {
                        Logger.i(
                            TAG,
                            "invoke params is ScriptValue type, module: $moduleName, method: $methodName"
                        )
                        val p = ScriptContext.toJavaValue(params)
                        if (p is JSONObject) {
                            jsonParam = p
                        }
                    }

                    else -> {
                        Logger.e(
                            TAG,
                            "invoke params type error," + "${params.javaClass.canonicalName} ,module: $moduleName, method: $methodName"
                        )
                    }
                }
            } else {
                Logger.e(TAG, "invoke params is null ,module: $moduleName, method: $methodName")
            }

            // 回调函数
            val callback = args.getScriptValue(1)
            // Empty strings count as missing, so module "" with method "x" takes the else branch
            // and no provider call is made.
            if (moduleName != null && moduleName.isNotEmpty() && methodName != null && methodName.isNotEmpty()) {
                VLApiProvider.invoke(moduleName, methodName, jsonParam, object : IVLApiProvider.VLInvokeListener {
                    override fun onFail(error: String?) {
                        Logger.e(
                            TAG,
                            "invoke fail! module: $moduleName, method: $methodName, arg: $jsonParam?.toString(), error=$error"
                        )
                        // The failure payload carries only an error key, with no numeric code as
                        // in the register callbacks; a null error becomes the text "null" through
                        // the template.
                        VlBundleResManager.callbackAndRelease(callback, JSONObject().apply {
                            put("error", "${error}")
                        })
                    }

                    override fun onSuccess(result: JSONObject?) {
                        Logger.i(
                            TAG,
                            "invoke success! module: $moduleName, method: $methodName, arg: $jsonParam?.toString(), result=$result"
                        )
                        // The provider result is handed on unchanged, including when it is null.
                        VlBundleResManager.callbackAndRelease(callback, result)
                    }
                })
            } else {
                VlBundleResManager.callbackAndRelease(callback, JSONObject().apply {
                    put("error", "Missing parameter `moduleName` or `methodName`")
                })
            }
        }
    }
}
