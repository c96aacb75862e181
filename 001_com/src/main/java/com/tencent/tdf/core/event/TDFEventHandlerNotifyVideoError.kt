/*
 * Delivers a video error to script as the "@error" event, with the numeric code under errorCode
 * and the detail text under errorInfo. A released script engine stops delivery after a warning.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal fun notifyVideoErrorInDomThread(
    scriptEnv: ScriptContext,
    threadId: Int,
    handler: TDFEventHandler,
    what: Int,
    detailInfo: String,
    render: ITDFRender<*>,
    funcName: String) {
    if (scriptEnv.isEngineReleased) {
        LogUtil.warn(
            "TDFMultiDomThreadHolder",
            "executeInScriptEnvThread, threadId=${threadId}, context_has_released"
        )
        return
    }
    val value = handler.cardContext.scriptEnv.newObject()
    value.set("errorCode", what)
    value.set("errorInfo", detailInfo)
    handler.triggerEvent(render, "@error", value, funcName)
    // The payload is released as soon as triggerEvent returns.
    value.release()
}
