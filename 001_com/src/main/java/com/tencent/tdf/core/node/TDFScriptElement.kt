/*
 * Exposes a render node to the card's script environment through a lazily created proxy.
 * asScriptObject builds a script object that carries an _expand function and passes it to the
 * global _createDomProxy. When script calls _expand with a target, expandScriptObject collects the
 * subclass's APIs through onScriptApiRegister and registers one dispatcher that routes each call
 * by name to its registered callback. The proxy is reused until it is released, and release
 * unregisters the dispatcher and frees both script values.
 */
package com.tencent.tdf.core.node

import androidx.annotation.CallSuper
import app.script.ScriptCallback
import app.script.ScriptValue
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.selritra.core.widget.ScriptObjectProvider
import com.tencent.selritra.easyscript.ScriptCallback as ScriptFunctionDispatcher
import org.json.JSONException

abstract class TDFScriptElement(internal val node: TDFRenderNode) : ScriptObjectProvider {
    val cardContext: TDFCardLikeContext = node.cardContext
    private var mApiRegistry: MutableMap<String, ScriptCallback>? = null
    private var mCheckApiRegisterCallSuper: Boolean = false
    private var mFuncDispatcher: ScriptFunctionDispatcher? = null
    private var mScriptProxy: ScriptValue? = null
    private var mScriptValue: ScriptValue? = null

    /**
     * TDFScriptElement需要将内部方法向外界暴露，因此需要注册给EasyScript支持
     *
     * 这里要求子类覆盖此方法，来注册自己要向外暴露的方法
     */
    @CallSuper
    open fun onScriptApiRegister() {
        // expandScriptObject resets this flag before calling the override and throws if it is
        // still false afterwards.
        mCheckApiRegisterCallSuper = true
    }

    /**
     * 当脚本对象被填充内容后会回调到这里
     *
     * @param scriptValue - 已经被填充的脚本值
     */
    open fun onScriptValueExpanded(scriptValue: ScriptValue?) {

    }

    /**
     * 注册API的快捷用法
     */
    fun registerScriptApi(method: String, callback: ScriptCallback) {
        // The registry exists only once expansion starts, so calls made before that do nothing;
        // call this from onScriptApiRegister.
        mApiRegistry?.put(method, callback)
    }

    private fun expandScriptObject(target: ScriptValue) {
        // Registration runs again whenever no API was registered, because an empty map is treated
        // like a missing one.
        if (mApiRegistry.isNullOrEmpty()) {
            mApiRegistry = HashMap()
            mCheckApiRegisterCallSuper = false
            onScriptApiRegister()
            if (!mCheckApiRegisterCallSuper) {
                throw IllegalStateException("must call super.onScriptApiRegister()")
            }
        }

        if (mFuncDispatcher == null) {
            mFuncDispatcher = object : ScriptFunctionDispatcher() {
                @Throws(JSONException::class)
                override fun dispatchScriptFunction(funcName: String, receiver: ScriptValue, args: ScriptValue): Any? {
                    // Names with no registered callback return null instead of throwing.
                    val callback = mApiRegistry!![funcName]
                    return callback?.invoke(receiver, args)
                }
            }
        }
        cardContext.scriptEnv.registerDispatcher(target, mApiRegistry?.keys?.toTypedArray(), mFuncDispatcher)
        onScriptValueExpanded(target)
    }

    override fun asScriptObject(): ScriptValue {
        // A live proxy is reused; a released one causes a new backing object and a new proxy to be
        // created.
        if (mScriptProxy != null && !mScriptProxy!!.isReleased) {
            return mScriptProxy!!
        }

        mScriptValue?.clearAndRelease()
        mScriptValue = cardContext.scriptEnv.newObject()
        mScriptValue!!.registerFunction("_expand") { _, args: ScriptValue ->
            val scriptValue = args.getScriptValue(0)
            expandScriptObject(scriptValue)
            scriptValue.release()
        }
        val scriptEnv: ScriptValue = cardContext.scriptEnv.getGlobal()
        mScriptProxy = scriptEnv.executeValueFunction("_createDomProxy", mScriptValue)
        scriptEnv.release()
        return mScriptProxy!!
    }

    abstract fun updateScriptDataSet(propertyKey: String, propertyValue: Any?)

    /**
     * 释放脚本相关资源
     */
    @CallSuper
    internal open fun release() {
        mFuncDispatcher?.let {
            cardContext.scriptEnv.unregisterTarget(it)
        }
        mScriptValue?.clearAndRelease()
        mScriptValue = null
        mScriptProxy?.release()
        mScriptProxy = null
    }
}
