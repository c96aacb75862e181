package com.tencent.navibiz.history.navihistory;

import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * One navigation history entry: the destination, the via points of that route and when it was
 * driven.
 */
public class NaviHistoryBean extends PoiInfo implements Comparable<NaviHistoryBean> {
    private long historyTime;
    private boolean electric;
    private ArrayList<CommonPoiInfo> viaList = new ArrayList<>();

    /**
     * The id covers the destination and the via points, so the same place reached by another
     * route is another entry.
     */
    public String getId() {
        return PoiUtils2.buildHistoryHash(this);
    }

    public long getHistoryTime() {
        return historyTime;
    }

    public void setHistoryTime(long historyTime) {
        this.historyTime = historyTime;
    }

    public boolean isElectric() {
        return electric;
    }

    public ArrayList<CommonPoiInfo> getViaList() {
        return viaList;
    }

    public void refreshViaList(List<CommonPoiInfo> list) {
        viaList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void setShowName(String showName) {
        setPoiShowName(showName);
    }

    /**
     * Takes over the destination's fields and stamps the entry with the current time.
     */
    public void convertCommonPoiInfo(CommonPoiInfo poiInfo) {
        if (poiInfo == null) {
            return;
        }
        setPoiId(poiInfo.getPoiId());
        setPoiName(poiInfo.getPoiName());
        setPoiShowName(poiInfo.getPoiShowName());
        setAddress(poiInfo.getAddress());
        setCoordinate(poiInfo.getCoordinate());
        setClasses(poiInfo.getClasses());
        setCoType(poiInfo.getCoType());
        setRoutePoiType(poiInfo.getRoutePoiType());
        if (poiInfo instanceof PoiInfo) {
            PoiInfo info = (PoiInfo) poiInfo;
            naviCoordinate = info.naviCoordinate;
            indoorInfo = info.indoorInfo;
        }
        historyTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "NaviHistoryBean{" +
                "poiName='" + poiName + '\'' +
                ", historyTime=" + historyTime +
                ", poiId='" + poiId + '\'' +
                ", viaList=" + viaList.size() +
                '}';
    }

    /**
     * Newest first.
     */
    @Override
    public int compareTo(NaviHistoryBean o) {
        return Long.compare(o.getHistoryTime(), getHistoryTime());
    }
}
