/*
 * Carries page and report settings as nine string attribute values copied from an Input2 record.
 * Unlike the length, position and decoration holders, it has no execute step, and every field is
 * wrapped with TDFStringAttributeValue.createWithRawValue rather than
 * TDFAttributeValue.createWithFB.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFStringAttributeValue
import schema.Input2

class TDFReportInfo {
    var reportPageId: TDFAttributeValue? = null
    var reportPageParams: TDFAttributeValue? = null
    var reportPagePolicy: TDFAttributeValue? = null
    var reportId: TDFAttributeValue? = null
    var reportReuseId: TDFAttributeValue? = null
    var reportParams: TDFAttributeValue? = null
    var reportPolicy: TDFAttributeValue? = null
    var vlrId: TDFAttributeValue? = null
    var vlrPath: TDFAttributeValue? = null

    companion object {
        /**
         * Null input gives null. Otherwise each Input2 field maps to one property by position:
         * name, code, type, title, note, color, size, owner and url fill reportPageId through
         * vlrPath in declaration order.
         */
        fun createWithFB(fbReportInfo: Input2?): TDFReportInfo? {
            if (fbReportInfo == null) {
                return null
            }

            val reportInfo = TDFReportInfo()
            reportInfo.reportPageId = TDFStringAttributeValue.createWithRawValue(fbReportInfo.name)
            reportInfo.reportPageParams = TDFStringAttributeValue.createWithRawValue(fbReportInfo.code)
            reportInfo.reportPagePolicy = TDFStringAttributeValue.createWithRawValue(fbReportInfo.type)
            reportInfo.reportId = TDFStringAttributeValue.createWithRawValue(fbReportInfo.title)
            reportInfo.reportReuseId = TDFStringAttributeValue.createWithRawValue(fbReportInfo.note)
            reportInfo.reportParams = TDFStringAttributeValue.createWithRawValue(fbReportInfo.color)
            reportInfo.reportPolicy = TDFStringAttributeValue.createWithRawValue(fbReportInfo.size)
            reportInfo.vlrId = TDFStringAttributeValue.createWithRawValue(fbReportInfo.owner)
            reportInfo.vlrPath = TDFStringAttributeValue.createWithRawValue(fbReportInfo.url)
            return reportInfo
        }
    }
}
