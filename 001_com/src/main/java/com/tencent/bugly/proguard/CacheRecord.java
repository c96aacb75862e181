package com.tencent.bugly.proguard;

public class CacheRecord {
    public int timestamp;

    public int reported;

    public int aged;

    public int endTime;

    public int interval;

    public int startTime;
}
