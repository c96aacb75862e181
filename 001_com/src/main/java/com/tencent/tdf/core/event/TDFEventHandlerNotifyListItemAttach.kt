/*
 * Sends the "@itemattach" event for a list item to script. The event carries the scroll direction,
 * the position and, when one is given, the cell's script object. run logs a warning and returns
 * early if the engine is released. Otherwise it builds props, fires the event on render and then
 * releases props.
 */
package com.tencent.tdf.core.event

import app.script.ScriptValue
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal class TDFEventHandlerNotifyListItemAttach(
    private val scriptEnv: ScriptContext,
    private val threadId: Int,
    private val handler: TDFEventHandler,
    private val scrollDirection: Int,
    private val position: Int,
    private val cellRender: ITDFRender<*>?,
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
            props.set("direction", scrollDirection)
            props.set("position", position)
            // With no cell render the event still fires, just without a "cell" key.
            if (cellRender != null) {
                props.set("cell", cellRender.asScriptObject())
            }
            handler.triggerEvent(render, "@itemattach", props, funcName)
            props.release()
        }
    }
}
