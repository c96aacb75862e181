/*
 * Holds a POI detail history entry: the PoiInfo fields plus a history type and a time. Its id is
 * not stored but computed from PoiUtils2.getPoiKey on each call, so the id follows the current POI
 * fields.
 */
package com.tencent.navibiz.history.poidetailhistory;

import com.tencent.pangu.searchbiz.PoiInfo;

import app.util.PoiUtils2;

public class PoiDetailHistoryBean extends PoiInfo implements Comparable<PoiDetailHistoryBean>{
    private String historyType;
    private long historyTime;


    public long getHistoryTime() {
        return historyTime;
    }

    public String getHistoryType() {
        return historyType;
    }

    public String getId() {
        return PoiUtils2.getPoiKey(this);
    }

    public void setHistoryTime(long historyTime) {
        this.historyTime = historyTime;
    }

    public void setHistoryType(String historyType) {
        this.historyType = historyType;
    }

    @Override
    public String toString() {
        // Includes the computed id beside the raw poiId, so both can be compared in logs.
        return "PoiDetailHistoryBean{" +
                "poiName='" + poiName + '\'' +
                ", historyTime=" + historyTime +
                ", address='" + address + '\'' +
                ", historyType='" + historyType + '\'' +
                ",coordinate="+coordinate+
                ", poiId='" + poiId + '\'' +
                ", id='" + getId() + '\'' +
                '}';
    }

    /**
     * Sorts newest first; equal times compare as 0.
     */
    @Override
    public int compareTo(PoiDetailHistoryBean o) {
        // Example: this entry at time 200 against one at 100 returns -1, so sorting puts the later
        // time first.
        if(o.getHistoryTime() < getHistoryTime()){
            return -1;
        }
        if(o.getHistoryTime() == getHistoryTime()){
            return 0;
        }
        return 1;
    }
}
