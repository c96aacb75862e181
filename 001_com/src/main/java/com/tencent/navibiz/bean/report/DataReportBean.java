/*
 * Holds one tracking event to report: an event ID, its string parameters and a flag for immediate
 * upload. Fill it through the no-argument constructor and setters, or through the three-argument
 * constructor. The map is stored and returned as the same reference, so later changes by the
 * caller show through.
 */
package com.tencent.navibiz.bean.report;

import java.util.Map;

public class DataReportBean {
    /**
     * 打点的事件ID
     */
    private String eventId;
    /**
     * 打点的参数
     */
    private Map<String, String> values;

    /**
     * 是否需要立刻上报
     */
    private boolean isReportImmediately;

    public DataReportBean() {
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public boolean isReportImmediately() {
        return isReportImmediately;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setReportImmediately(boolean reportImmediately) {
        isReportImmediately = reportImmediately;
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }

    /**
     * The flag comes first here, before the event ID and the values.
     */
    public DataReportBean(boolean isReportImmediately, String eventId, Map<String, String> values) {
        this.isReportImmediately = isReportImmediately;
        this.eventId = eventId;
        this.values = values;
    }
}
