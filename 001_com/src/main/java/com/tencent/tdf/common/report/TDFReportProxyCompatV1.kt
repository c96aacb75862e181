/*
 * Adapts ITDFReportProxy onto BinderProvider's static calls. Four methods forward their arguments
 * unchanged, while setReportData first rebuilds the data as a MapView2.
 */
package com.tencent.tdf.common.report

import android.view.View
import report.BinderProvider
import report.MapView2

class TDFReportProxyCompatV1 : ITDFReportProxy {

    override fun getExtraReportInfo(view: View?): Map<String, String>? {
        return BinderProvider.getExtraReportInfo(view)
    }

    override fun reportEvent(eventId: String, view: View?, reportInfo: Map<String, Any>?) {
        BinderProvider.reportEvent(eventId, view, reportInfo)
    }

    override fun resetReportData(view: View?) {
        BinderProvider.resetReportData(view)
    }

    /**
     * Copies all seven TDFReportData fields into a MapView2.Builder one to one, nulls and zero
     * policies included, then passes the built result to BinderProvider with the same view.
     */
    override fun setReportData(view: View?, reportData: TDFReportData) {
        val mapView = MapView2.Builder()
            .setPagePolicy(reportData.pagePolicy)
            .setPageId(reportData.pageId)
            .setPageParams(reportData.pageParams)
            .setElementPolicy(reportData.elementPolicy)
            .setElementId(reportData.elementId)
            .setElementReuseId(reportData.elementReuseId)
            .setElementParams(reportData.elementParams)
        BinderProvider.setReportData(view, mapView.build())
    }

    override fun traverseExposure(view: View?) {
        BinderProvider.traverseExposure(view)
    }
}
