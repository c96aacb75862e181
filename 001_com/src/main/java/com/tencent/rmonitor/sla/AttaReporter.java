/*
 * Declares a single method that reports a named metric with a result type, error code and cost.
 */
package com.tencent.rmonitor.sla;

public interface AttaReporter {
    void report(String metricName, int resultType, int errorCode, long costMills);
}
