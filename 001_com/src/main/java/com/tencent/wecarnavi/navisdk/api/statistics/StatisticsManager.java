/*
 * Sends statistics events to the application's EventReportManager and tags each event with its
 * page under the key "page". The report overloads only forward to the two reporting methods.
 */
package com.tencent.wecarnavi.navisdk.api.statistics;

import java.util.HashMap;
import java.util.Map;

import app.util.EventReportManager;

/**
 * 统计上报：页面名 + 事件号（可带参数），交给应用的事件上报
 */
public class StatisticsManager {
    private static final StatisticsManager sInstance = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return sInstance;
    }

    public void reportEvent(String page, String eventId) {
        EventReportManager.getInstance().reportEvent(false, eventId, "page", page);
    }

    public void report(String page, String eventId) {
        reportEvent(page, eventId);
    }

    public void report(String page, String eventId, Map<String, String> params) {
        reportEventWithParams(page, eventId, params);
    }

    public void reportEventWithParams(String page, String eventId, Map<String, String> params) {
        // The caller's map is copied before the page is added, so the caller's map is left
        // unchanged. A null map becomes an empty one, and any "page" entry in params is
        // overwritten by the page argument.
        Map<String, String> values = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        values.put("page", page);
        EventReportManager.getInstance().reportEventWithParams(false, eventId, values);
    }
}
