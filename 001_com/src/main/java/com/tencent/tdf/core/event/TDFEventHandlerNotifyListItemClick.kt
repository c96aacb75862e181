/*
 * Delivers a list item tap to script as "@itemtap", with the tapped position. run logs a warning
 * and stops if the script engine is released. Otherwise it creates a props object, fires the event
 * on render through the handler with funcName, and releases props once triggerEvent returns.
 */
package com.tencent.tdf.core.event

import app.script.ScriptValue
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal class TDFEventHandlerNotifyListItemClick(
    private val scriptEnv: ScriptContext,
    private val threadId: Int,
    private val handler: TDFEventHandler,
    private val position: Int,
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
        val props: ScriptValue? = handler.cardContext.scriptEnv.newObject()
        if (props != null) {
            props.set("position", position)
            handler.triggerEvent(render, "@itemtap", props, funcName)
            props.release()
        }
    }
}
