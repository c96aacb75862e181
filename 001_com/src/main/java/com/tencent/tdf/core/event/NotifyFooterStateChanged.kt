/*
 * Reports a footer state change to the script. If the engine is still live, it fires
 * "@footerstatechange" on the given render with a new object and then releases it.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal suspend fun notifyFooterStateChanged(
    scriptEnv: ScriptContext,
    threadId: Int,
    eventHandler: TDFEventHandler,
    state: Int,
    render: ITDFRender<*>,
    funcName: String
) {
    if (scriptEnv.isEngineReleased) {
        LogUtil.warn(
            "TDFMultiDomThreadHolder",
            "executeInScriptEnvThread, threadId=" + threadId + ", context_has_released"
        )
        return
    }
    // A null newObject result skips the event.
    val jSObject = eventHandler.cardContext.scriptEnv.newObject()
    if (jSObject != null) {
        // The integer state is passed through unchanged.
        jSObject.set("state", state)
        // isAutomatic is always true here, unlike the move events, and maxOffset is always
        // Int.MAX_VALUE, 2147483647.
        jSObject.set("isAutomatic", true)
        jSObject.set("maxOffset", Int.MAX_VALUE)
        eventHandler.triggerEvent(render, "@footerstatechange", jSObject, funcName)
        jSObject.release()
    }
}
