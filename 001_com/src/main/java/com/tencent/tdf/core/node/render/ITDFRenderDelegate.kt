package com.tencent.tdf.core.node.render

import app.script.ScriptValue
import com.tencent.tdf.core.event.TDFEventHandler
import com.tencent.tdf.core.node.TDFReportController

/**
 * 代理创建的Render，一些和CSS无关的额外事件
 */
interface ITDFRenderDelegate {

    /**
     * 获取id
     */
    val id: String

    /**
     * asScriptObject
     */
    fun asScriptObject(): ScriptValue

    /**
     * event handler
     */
    val eventHandler: TDFEventHandler

    /**
     * TDF性能数据上报
     */
    val reporter: TDFReportController

}
