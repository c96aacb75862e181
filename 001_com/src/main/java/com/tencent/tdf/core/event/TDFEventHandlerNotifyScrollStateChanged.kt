/*
 * Reports a scroll-state change to script as the "@scrollstatechange" event, carrying the new
 * state and both content offsets converted with the card's CSS context px2Target. Once the script
 * engine is released, only a warning is logged and no event is sent.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.css.TDFCssContext
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal fun notifyScrollStateChangedInDomThread(
    scriptEnv: ScriptContext, threadId: Int, handler: TDFEventHandler, newState: Int, offsetX: Float, offsetY: Float,
    render: ITDFRender<*>, funcName: String
) {
    val value = if (scriptEnv.isEngineReleased) {
        LogUtil.warn("TDFMultiDomThreadHolder", "executeInScriptEnvThread, threadId=${threadId}, context_has_released")
        return
    } else {
        handler.cardContext.scriptEnv.newObject()
    }
    // If newObject yields null, no event is fired and nothing is released.
    value?.let {
        val cssContext : TDFCssContext = handler.cardContext.styleSheet.cssContext
        value.set("newState", newState)
        value.set("contentOffsetX", cssContext.px2Target(offsetX))
        value.set("contentOffsetY", cssContext.px2Target(offsetY))
        handler.triggerEvent(render, "@scrollstatechange", value, funcName)
        value.release()
    }
}
