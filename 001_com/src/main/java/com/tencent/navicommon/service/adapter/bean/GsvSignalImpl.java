/*
 * Mutable implementation of GsvSignal. Setters fill the fields, and the interface getters return
 * them unchanged, including the satellite list reference. toDataFormat renders the snapshot as a
 * $GSV text line for recording, and toString gives a debug form. @Keep stops code shrinkers from
 * removing or renaming the class.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GsvSignalImpl implements GsvSignal {
    private int gnssType;
    private int usedNum;
    private long tickTime;
    private List<GsvSignalSatelliteInfo> satelliteInfos;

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

    /**
     * Writes tick time, GNSS type and used count, then the list size and each satellite's own
     * toDataFormat, with no separator added here. A null list writes a count of 0: tick 100, type
     * 1, used 5 and a null list give "$GSV 100 1 5 0 ", the same line an empty list gives.
     */
    public String toDataFormat(){
        StringBuilder sb = new StringBuilder("$GSV ");
        sb.append(tickTime);
        sb.append(" ");
        sb.append(gnssType);
        sb.append(" ");
        sb.append(usedNum);
        sb.append(" ");
        if(satelliteInfos != null){
            sb.append(satelliteInfos.size());
            sb.append(" ");
            for(GsvSignalSatelliteInfo sat : satelliteInfos){
                sb.append(sat.toDataFormat());
            }
        }else{
            sb.append("0 ");
        }
        return sb.toString();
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
