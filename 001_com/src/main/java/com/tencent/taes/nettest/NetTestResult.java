/*
 * Mutable record of one probe of a URL: index, URL, tookMs, response code, success flag, message,
 * exception, info and a report event string, each set through its own setter.
 */
package com.tencent.taes.nettest;

/**
 * 单个地址的拨测结果
 */
public class NetTestResult {
    private int index;
    private String url;
    private long tookMs;
    private int code;
    /**
     * success is stored on its own and is not derived from code, so the two can disagree unless
     * the caller sets both.
     */
    private boolean success;
    private String msg;
    /**
     * exception and reportEvent can be set, but this class has no getter for either of them.
     */
    private Exception exception;
    private String info;
    private String reportEvent;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTookMs() {
        return tookMs;
    }

    public void setTookMs(long tookMs) {
        this.tookMs = tookMs;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setReportEvent(String reportEvent) {
        this.reportEvent = reportEvent;
    }
}
