/*
 * Contract for a reporting backend that attaches report data to views and fires events and
 * exposure traversals. TDFReporter forwards every call to one installed implementation.
 */
package com.tencent.tdf.common.report

import android.view.View

interface ITDFReportProxy {

    /**
     * 获取打点的额外信息Map
     */
    fun getExtraReportInfo(view: View?): Map<String, String>?

    /**
     * 上报事件
     */
    fun reportEvent(eventId: String, view: View?, reportInfo: Map<String, Any>?)

    /**
     * 重置上报标记
     */
    fun resetReportData(view: View?)

    /**
     * 动态设置上报数据
     */
    fun setReportData(view: View?, reportData: TDFReportData)

    /**
     * 遍历上报所有打点数据
     */
    fun traverseExposure(view: View?)
}
