/*
 * Single global entry point for reporting. It delegates each call to whichever ITDFReportProxy is
 * currently installed.
 */
package com.tencent.tdf.common.report

import android.view.View

object TDFReporter {

    /**
     * Can be replaced at runtime. When it is null, every method does nothing and
     * getExtraReportInfo returns null.
     */
    var reportProxy: ITDFReportProxy? = TDFReportProxyCompatV1()

    fun getExtraReportInfo(view: View?): Map<String, String>? {
        return reportProxy?.getExtraReportInfo(view)
    }

    fun reportEvent(eventId: String, view: View?, reportInfo: Map<String, Any>?) {
        reportProxy?.reportEvent(eventId, view, reportInfo)
    }

    fun resetReportData(view: View?) {
        reportProxy?.resetReportData(view)
    }

    fun setReportData(view: View?, reportData: TDFReportData) {
        reportProxy?.setReportData(view, reportData)
    }

    fun traverseExposure(view: View?) {
        reportProxy?.traverseExposure(view)
    }
}
