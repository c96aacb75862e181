/*
 * Plain record of a timestamp, an end time and three boolean flags.
 */
package com.tencent.bugly.proguard;

public class CacheRecord {
    public long timestamp;

    public boolean reported;

    public boolean aged;

    public long endTime;

    public boolean interval;
}
