/*
 * Reports a sampled metric as an atta event: result type, error code and cost fill param0 to
 * param2, and the report keeps its default network strategy.
 */
package com.tencent.rmonitor.sla;

public class AttaReportImpl implements AttaReporter {
    @Override
    public void report(String metricName, int resultType, int errorCode, long costMills) {
        if (!AttaSampler.getInstance().shouldSample(metricName)) {
            return;
        }
        AttaEvent attaEvent = new AttaEvent(metricName);
        attaEvent.setParams(String.valueOf(resultType), String.valueOf(errorCode), String.valueOf(costMills));
        AttaEventReporter.Companion.getInstance().reportAsync(attaEvent, false);
    }
}
