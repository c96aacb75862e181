/*
 * Tells the script that the footer is refreshing by firing "@footerrefreshing" on the given
 * render, unless the engine is released.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal suspend fun notifyFooterRefreshing(
    scriptEnv: ScriptContext,
    threadId: Int,
    eventHandler: TDFEventHandler,
    render: ITDFRender<*>,
    funcName: String
) {
    if (scriptEnv.isEngineReleased) {
        LogUtil.warn(
            "TDFMultiDomThreadHolder",
            "executeInScriptEnvThread, threadId=" + threadId + ", context_has_released"
        )
    } else {
        // No payload object is built here, so the event carries null data and nothing needs
        // releasing.
        eventHandler.triggerEvent(render, "@footerrefreshing", null, funcName)
    }
}
