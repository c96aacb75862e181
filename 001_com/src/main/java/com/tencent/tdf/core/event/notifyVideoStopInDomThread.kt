/*
 * Fires an "@stop" event with no payload on the given render, passing funcName along, unless the
 * script engine is released.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

fun TDFEventHandler.notifyVideoStopInDomThread(scriptEnv: ScriptContext, threadId: Int, render: ITDFRender<*>, funcName: String) {
    // A released engine gets only a warning and no event.
    if (scriptEnv.isEngineReleased()) {
        LogUtil.warn("TDFMultiDomThreadHolder", "executeInScriptEnvThread, threadId=$threadId, context_has_released")
        return
    }
    triggerEvent(render, "@stop", null, funcName)
}
