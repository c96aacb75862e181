/*
 * Fires the "@ended" event on the render with no payload object. If the script engine has been
 * released, it only logs a warning.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal fun notifyVideoEndedInDomThread(
    scriptEnv: ScriptContext, threadId: Int, handler: TDFEventHandler, render: ITDFRender<*>, funcName: String
) {
    if (scriptEnv.isEngineReleased) {
        LogUtil.warn("TDFMultiDomThreadHolder", "executeInScriptEnvThread, threadId=${threadId}, context_has_released")
        return
    }
    // A null payload means no script object is allocated, so nothing needs releasing.
    handler.triggerEvent(render, "@ended", null, funcName)
}
