/*
 * Builds a script object holding the page index, the offset percent and a pixel offset converted
 * through the card's CSS context, then fires it as the "@scroll" event on the given render. If the
 * script engine is already released, it logs a warning and sends nothing.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.css.TDFCssContext
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal fun notifyPageScrolledInDomThread(
    scriptEnv: ScriptContext, threadId: Int, handler: TDFEventHandler, pageIndex: Int, offsetPercent: Float, offsetPx: Int,
    render: ITDFRender<*>, funcName: String
) {
    val value = if (scriptEnv.isEngineReleased) {
        LogUtil.warn("TDFMultiDomThreadHolder", "executeInScriptEnvThread, threadId=${threadId}, context_has_released")
        return
    } else {
        handler.cardContext.scriptEnv.newObject()
    }
    value?.let {
        val cssContext : TDFCssContext = handler.cardContext.styleSheet.cssContext
        value.set("pageIndex", pageIndex)
        value.set("offsetPercent", offsetPercent)
        // offsetPx arrives as an Int and is widened to Float for px2Target, while offsetPercent is
        // passed on unconverted.
        value.set("offset", cssContext.px2Target(offsetPx.toFloat()))
        handler.triggerEvent(render, "@scroll", value, funcName)
        value.release()
    }
}
