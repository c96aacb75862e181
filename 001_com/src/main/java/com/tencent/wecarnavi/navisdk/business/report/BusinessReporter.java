/*
 * Reports a business metric as a statistics event on page "business". The integer is sent as a
 * decimal string under "value", e.g. -5 becomes "-5".
 */
package com.tencent.wecarnavi.navisdk.business.report;

import com.tencent.wecarnavi.navisdk.NaviSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务指标上报：事件名与取值交给统计
 */
public class BusinessReporter {
    private static final String PAGE = "business";
    private static final BusinessReporter sInstance = new BusinessReporter();

    public static BusinessReporter getInstance() {
        return sInstance;
    }

    public void report(String eventId, int value) {
        Map<String, String> params = new HashMap<>();
        params.put("value", String.valueOf(value));
        NaviSdk.getStatistics().reportEventWithParams(PAGE, eventId, params);
    }
}
