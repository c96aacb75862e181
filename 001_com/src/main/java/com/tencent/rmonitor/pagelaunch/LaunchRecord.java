package com.tencent.rmonitor.pagelaunch;

public class LaunchRecord {
    public void startSpan(String spanName, String pageHash) {
    }

    public void endSpan(String spanName) {
    }

    public void reportFullLaunch() {
    }

    public int startTime;

    public int startMsTime;

    public int windowFocusListener;

    public int fullTime;
}
