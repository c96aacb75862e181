/*
 * Exposes two script-callable functions, registerClient and unregisterClient, that bind or unbind
 * a client id to the CardBundle given to the constructor in VLBundleMsgStore. Both handlers follow
 * the same sequence: check that a first argument exists and is a defined ScriptValue, read its
 * clientId string, release that argument through ScriptContext, then answer the second argument as
 * a callback. The callback receives a JSON object whose code is 0 on success, or -1 with an error
 * text when clientId is null. When the first argument is missing, is not a ScriptValue or is
 * undefined, the handler only logs and returns, so the callback is never invoked.
 */
package com.tencent.map.extraordinarymap.res.script

import app.script.ScriptValue
import card.CardBundle
import com.tencent.map.extraordinarymap.res.VLBundleMsgStore
import com.tencent.map.extraordinarymap.res.VlBundleResManager
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.selritra.easyscript.ScriptContext
import script.ScriptModuleHandler
import org.json.JSONObject

/**
 * Every clientId registered through one instance maps to the same vlBundle passed in here.
 */
class VLCrossDispatcherModule(private val vlBundle: CardBundle) : ScriptModuleHandler {

    companion object {
        private const val TAG = "TencentMapJSBridgeScript"
    }

    override fun registerApi(obj: ScriptValue?) {
        obj?.registerFunction("registerClient") { thisObj, args ->
            Logger.i(TAG, "registerClient")
            if (args.length() == 0) {
                Logger.i(TAG, "registerClient args length is 0")
                return@registerFunction
            }

            val invokeParams = args.get(0)
            if (invokeParams !is ScriptValue) {
                Logger.i(TAG, "registerClient invokeParams is not ScriptValue")
                return@registerFunction
            }

            if (invokeParams.isUndefined) {
                Logger.i(TAG, "registerClient invokeParams is undefined")
                return@registerFunction
            }

            val clientId = invokeParams.getString("clientId")
            Logger.i(TAG, "registerClient clientId is $clientId")
            // Released right after clientId is read; invokeParams is not touched again in this
            // handler.
            ScriptContext.releaseIfHandle(invokeParams)

            // 回调函数
            val callback = args.getScriptValue(1)
            // An absent clientId answers code -1 and stores nothing; an empty string is not
            // rejected here and is registered as-is.
            if (clientId == null) {
                VlBundleResManager.callbackAndRelease(callback, JSONObject().apply {
                    put("code", -1)
                    put("error", "clientId is null")
                })
                return@registerFunction
            }
            VLBundleMsgStore.register(clientId, vlBundle)
            VlBundleResManager.callbackAndRelease(callback, JSONObject().apply {
                put("code", 0)
            })
        }

        obj?.registerFunction("unregisterClient") { thisObj, args ->
            Logger.i(TAG, "unregisterClient")
            if (args.length() == 0) {
                Logger.i(TAG, "unregisterClient args length is 0")
                return@registerFunction
            }

            val invokeParams = args.get(0)
            if (invokeParams !is ScriptValue) {
                Logger.i(TAG, "unregisterClient invokeParams is not ScriptValue")
                return@registerFunction
            }

            if (invokeParams.isUndefined) {
                Logger.i(TAG, "unregisterClient invokeParams is undefined")
                return@registerFunction
            }

            val clientId = invokeParams.getString("clientId")
            Logger.i(TAG, "unregisterClient clientId is $clientId")
            ScriptContext.releaseIfHandle(invokeParams)

            // 回调函数
            val callback = args.getScriptValue(1)
            if (clientId == null) {
                VlBundleResManager.callbackAndRelease(callback, JSONObject().apply {
                    put("code", -1)
                    put("error", "clientId is null")
                })
                return@registerFunction
            }
            // Only the id is used; the bundle held by this module is not compared with whatever is
            // stored under it.
            VLBundleMsgStore.unregister(clientId)
            VlBundleResManager.callbackAndRelease(callback, JSONObject().apply {
                put("code", 0)
            })
        }
    }
}
