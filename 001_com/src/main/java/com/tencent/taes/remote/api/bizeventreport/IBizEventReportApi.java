package com.tencent.taes.remote.api.bizeventreport;

import java.util.Map;

/**
 * 业务事件上报组件API
 */
public interface IBizEventReportApi {

    /**
     * Takes the values map, the event code and an int type in one call.
     */
    void report(Map<String, String> values, String eventCode, int type);
}
