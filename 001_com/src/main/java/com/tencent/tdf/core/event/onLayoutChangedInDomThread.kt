/*
 * Reports a render's new size as an "@layout" event whose payload holds width and height converted
 * from pixels by the stylesheet's CSS context, and skips the event once the script engine is
 * released.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

fun TDFEventHandler.onLayoutChangedInDomThread(scriptEnv: ScriptContext, threadId: Int, width: Int, height: Int, render: ITDFRender<*>, funcName: String) {
    if (scriptEnv.isEngineReleased()) {
        LogUtil.warn("TDFMultiDomThreadHolder", "executeInScriptEnvThread, threadId=$threadId, context_has_released")
        return
    }
    // If no script object can be created, no event is fired.
    val event = cardContext.scriptEnv.newObject() ?: return
    // Sizes arrive in pixels and are converted to the stylesheet's target unit
    cardContext.styleSheet.cssContext.apply {
        event.set("width", px2Target(width.toFloat()))
        event.set("height", px2Target(height.toFloat()))
    }
    triggerEvent(render, "@layout", event, funcName)
    event.release()
}
