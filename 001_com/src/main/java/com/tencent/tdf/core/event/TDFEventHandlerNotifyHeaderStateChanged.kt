/*
 * Sends a header state change to script as the "@headerstatechange" event on a render. run returns
 * after logging a warning if the script engine is released. Otherwise it builds a props object
 * with state, isAutomatic and maxOffset, fires the event through the handler with funcName, and
 * then releases props.
 */
package com.tencent.tdf.core.event

import app.script.ScriptValue
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal class TDFEventHandlerNotifyHeaderStateChanged(
    private val scriptEnv: ScriptContext,
    private val threadId: Int,
    private val handler: TDFEventHandler,
    private val state: Int,
    private val render: ITDFRender<*>,
    private val funcName: String
) {

    fun run() {
        if (scriptEnv.isEngineReleased()) {
            LogUtil.warn(
                "TDFMultiDomThreadHolder",
                "executeInScriptEnvThread, threadId=$threadId, context_has_released"
            )
            return
        }
        // If newObject returns null, the event is skipped and nothing is logged.
        val props: ScriptValue? = handler.cardContext.scriptEnv.newObject()
        if (props != null) {
            props.set("state", state)
            props.set("isAutomatic", true)
            // maxOffset is always Int.MAX_VALUE, and isAutomatic is always true.
            props.set("maxOffset", Int.MAX_VALUE)
            handler.triggerEvent(render, "@headerstatechange", props, funcName)
            props.release()
        }
    }
}
