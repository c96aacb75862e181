/*
 * Client calls that start and stop trace reporting.
 */
package com.tencent.taes.remote.api.tracereport;

/**
 * 轨迹上报组件API
 */
public interface ITraceReportApi {

    void startTraceReport();

    void stopTraceReport();
}
