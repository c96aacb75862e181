package com.tencent.bugly.common.reporter.data;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: ReportData, with the members the app calls.
 */
public class ReportData {
    public Object getReportStrategy() {
        return null;
    }
}
