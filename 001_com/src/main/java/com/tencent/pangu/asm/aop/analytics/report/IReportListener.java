package com.tencent.pangu.asm.aop.analytics.report;

import java.util.HashMap;

/**
 * Receives the analytics events that the instrumented code reports.
 */
public interface IReportListener {
    void onReportEvent(boolean realTime, String eventName, HashMap<String, String> params);
}
