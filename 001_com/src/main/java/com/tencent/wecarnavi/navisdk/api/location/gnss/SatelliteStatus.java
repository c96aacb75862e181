/*
 * Holds a satellite list and a signal level exactly as given. A null list becomes an empty one, so
 * getUsedInFixCount and iterating callers never see null.
 */
package com.tencent.wecarnavi.navisdk.api.location.gnss;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次卫星状态：可见卫星列表和信号等级（1 优 ... 5 极弱）
 */
public class SatelliteStatus {
    private final List<SatelliteInfo> satellites;
    private final int signalLevel;

    public SatelliteStatus(List<SatelliteInfo> satellites, int signalLevel) {
        this.satellites = satellites != null ? satellites : new ArrayList<SatelliteInfo>();
        this.signalLevel = signalLevel;
    }

    public List<SatelliteInfo> getSatellites() {
        return satellites;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    /**
     * Walks the list on every call. The list is the caller's own object, so changes made to it
     * later change the count.
     */
    public int getUsedInFixCount() {
        int count = 0;
        for (SatelliteInfo info : satellites) {
            if (info.usedInFix()) {
                count++;
            }
        }
        return count;
    }
}
