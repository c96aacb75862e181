/*
 * Sends playback progress as an "@timeupdate" event whose payload object carries currentTime and
 * duration, and skips it once the script engine is released.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

fun TDFEventHandler.notifyVideoTimeUpdateInDomThread(scriptEnv: ScriptContext, threadId: Int, position: Long, duration: Int, render: ITDFRender<*>, funcName: String) {
    if (scriptEnv.isEngineReleased()) {
        LogUtil.warn("TDFMultiDomThreadHolder", "executeInScriptEnvThread, threadId=$threadId, context_has_released")
        return
    }
    var event = cardContext.scriptEnv.newObject()
    event.set("currentTime", position)
    event.set("duration", duration)
    triggerEvent(render, "@timeupdate", event, funcName)
    // The payload is released only after triggerEvent has returned with it.
    event.release()
}
