/*
 * Sends a "@scroll" event to script with the content offsets and the per-step deltas, each passed
 * through px2Target of the card's CSS context. The page-scrolled notifier uses the same event name
 * with different keys, so "@scroll" listeners can receive either payload shape.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.css.TDFCssContext
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal fun notifyScrolledInDomThread(
    scriptEnv: ScriptContext, threadId: Int, handler: TDFEventHandler, offsetX: Float, offsetY: Float, dx: Float,
    dy: Float, render: ITDFRender<*>, funcName: String
) {
    val value = if (scriptEnv.isEngineReleased) {
        LogUtil.warn("TDFMultiDomThreadHolder", "executeInScriptEnvThread, threadId=${threadId}, context_has_released")
        return
    } else {
        handler.cardContext.scriptEnv.newObject()
    }
    value?.let {
        val cssContext: TDFCssContext = handler.cardContext.styleSheet.cssContext
        value.set("contentOffsetX", cssContext.px2Target(offsetX))
        value.set("contentOffsetY", cssContext.px2Target(offsetY))
        value.set("deltaX", cssContext.px2Target(dx))
        value.set("deltaY", cssContext.px2Target(dy))
        handler.triggerEvent(render, "@scroll", value, funcName)
        // The payload is released right after triggerEvent returns, so its lifetime ends with the
        // dispatch.
        value.release()
    }
}
