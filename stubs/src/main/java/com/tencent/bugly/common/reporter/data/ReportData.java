/**
 * Stand-in for the maker's crash and performance monitoring SDK: ReportData, one report with its upload strategy.
 */
package com.tencent.bugly.common.reporter.data;

import org.json.JSONObject;

public class ReportData {
    public final String uin;
    public final int reportType;
    public final String eventName;
    public final JSONObject params;
    public final ReportStrategy reportStrategy = new ReportStrategy();

    public ReportData(String uin, int reportType, String eventName, JSONObject params) {
        this.uin = uin;
        this.reportType = reportType;
        this.eventName = eventName;
        this.params = params;
    }

    public ReportStrategy getReportStrategy() {
        return reportStrategy;
    }
}
