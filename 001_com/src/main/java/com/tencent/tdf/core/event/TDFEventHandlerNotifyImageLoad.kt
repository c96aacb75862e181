/*
 * Reports an image load result to script under the given eventName. While the engine is still
 * alive, run creates a props object and adds width and height only on success. Both values are
 * converted from pixels by the stylesheet's CSS context. It then fires the event through the
 * handler with funcName and releases props via releaseIfHandle.
 */
package com.tencent.tdf.core.event

import app.script.ScriptValue
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.css.TDFCssContext
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal class TDFEventHandlerNotifyImageLoad(
    private val scriptEnv: ScriptContext,
    private val threadId: Int,
    private val handler: TDFEventHandler,
    private val success: Boolean,
    private val width: Int,
    private val height: Int,
    private val render: ITDFRender<*>,
    private val eventName: String,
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
        val props: ScriptValue = handler.cardContext.scriptEnv.newObject()
        // A failed load still fires the event, but with an empty props object.
        if (success) {
            val cssContext: TDFCssContext = handler.cardContext.styleSheet.cssContext
            props["width"] = cssContext.px2Target(width.toFloat())
            props["height"] = cssContext.px2Target(height.toFloat())
        }
        handler.triggerEvent(render, eventName, props, funcName)
        ScriptContext.releaseIfHandle(props)
    }
}
