/*
 * Mutable holder for one GSV report: tick time, used count, GNSS type and the per-satellite info
 * list, each filled by its own setter.
 */
package com.tencent.niolocationsignal.bean;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;

import java.util.List;

public class GsvSingnalImpl implements GsvSignal {
    private long tickTime;
    private int usedNum;
    private int gnssType;
    private List<GsvSignalSatelliteInfo> satelliteInfos;

    @Override
    public long getTickTime() {
        return tickTime;
    }

    @Override
    public int getUsedNum() {
        return usedNum;
    }

    @Override
    public int getGnssType() {
        return gnssType;
    }

    @Override
    public List<GsvSignalSatelliteInfo> getSatelliteInfos() {
        return satelliteInfos;
    }
    public void setGnssType(int gnssType) {
        this.gnssType = gnssType;
    }

    public void setSatelliteInfos(List<GsvSignalSatelliteInfo> satelliteInfos) {
        this.satelliteInfos = satelliteInfos;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }
}
