package com.tencent.taes.tracereport.trace;

public class TraceRecorder {
    public static Object getInstance() {
        return null;
    }
}
