/*
 * Mutable GsvSignal filled through setters and serialized by toDataFormat into a "$GSV" log line
 * that embeds each satellite's own formatted text.
 */
package com.tencent.signal.base.adapter.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GsvSignalImpl implements GsvSignal {
    private int gnssType;
    private int usedNum;
    private long tickTime;
    private List<GsvSignalSatelliteInfo> satelliteInfos;

    public void setGnssType(int gnssType) {
        this.gnssType = gnssType;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * getSatelliteInfos and toDataFormat.
     */
    public void setSatelliteInfos(List<GsvSignalSatelliteInfo> satelliteInfos) {
        this.satelliteInfos = satelliteInfos;
    }

    @Override
    public int getGnssType() {
        return gnssType;
    }

    @Override
    public List<GsvSignalSatelliteInfo> getSatelliteInfos() {
        return satelliteInfos;
    }

    @Override
    public long getTickTime() {
        return tickTime;
    }

    @Override
    public int getUsedNum() {
        return usedNum;
    }

    public String toDataFormat(){
        StringBuilder builder = new StringBuilder("$GSV ");
        builder.append(tickTime).append(" ");
        builder.append(gnssType).append(" ");
        builder.append(usedNum).append(" ");

        // A null list is written as a count of 0, so the count field is always present. For
        // example, tick 5, type 1, used 3 and no list give "$GSV 5 1 3 0 ".
        if(satelliteInfos!=null){
            builder.append(satelliteInfos.size()).append(" ");
            for(GsvSignalSatelliteInfo gsvSignalSatelliteInfo : satelliteInfos){
                // Satellite texts are appended back to back; no separator is added here.
                builder.append(gsvSignalSatelliteInfo.toDataFormat());
            }
        }else {
            builder.append("0").append(" ");
        }

        return builder.toString();
    }

    @Override
    public String toString() {
        return "GsvSignalImpl{" +
                "gnssType=" + gnssType +
                ", usedNum=" + usedNum +
                ", tickTime=" + tickTime +
                ", statelliteInfos=" + satelliteInfos +
                '}';
    }
}
