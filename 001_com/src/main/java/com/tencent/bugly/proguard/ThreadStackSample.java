package com.tencent.bugly.proguard;

public class ThreadStackSample {
    public int costNanos;

    public void setThreadName(String arg0) {
    }

    public boolean isReported() {
        return false;
    }

    public Object getTimestamp() {
        return null;
    }

    public void setReported(boolean arg0) {
    }
}
