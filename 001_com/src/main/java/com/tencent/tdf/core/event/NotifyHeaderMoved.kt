/*
 * Reports a header drag to the script. If the engine is still live, it fires "@headermove" on the
 * given render with a new object and then releases it. The object holds flags and the offset
 * converted by the style sheet's CSS context.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal suspend fun notifyHeaderMoved(
    scriptEnv: ScriptContext,
    threadId: Int,
    eventHandler: TDFEventHandler,
    offsetPx: Int,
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
    // A null newObject result fires no event.
    val jSObject = eventHandler.cardContext.scriptEnv.newObject()
    if (jSObject != null) {
        val cssContext = eventHandler.cardContext.styleSheet.cssContext
        // For a move, both hasRefreshed and isAutomatic are always false.
        jSObject.set("hasRefreshed", false)
        jSObject.set("isAutomatic", false)
        // offset is reported to the script in its own unit, not in pixels
        jSObject.set("offset", cssContext.px2Target(offsetPx.toFloat()).toInt())
        eventHandler.triggerEvent(render, "@headermove", jSObject, funcName)
        jSObject.release()
    }
}
