package com.tencent.taeslog;

public class StatisticsInfo {
    public Object getModule() {
        return null;
    }

    public Object getFunction() {
        return null;
    }

    public Object getBytes() {
        return null;
    }

    public Object getLines() {
        return null;
    }
}
