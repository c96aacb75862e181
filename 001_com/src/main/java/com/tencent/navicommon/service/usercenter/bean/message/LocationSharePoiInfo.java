/*
 * Describes one shared location point: its coordinates, name, address, source, sharing user, point
 * id and key. The public maps and lists record delete states and matching timestamps. historyTime
 * sets the natural order, so sorted collections list the newest entries first.
 */
package com.tencent.navicommon.service.usercenter.bean.message;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keep stops shrinking tools from removing or renaming this class and its members.
 */
@Keep
public class LocationSharePoiInfo implements Comparable<LocationSharePoiInfo> {
    private double lat;
    private double lng;
    private String name;
    private String address;
    private String source;
    private String userId;
    private String poiId;
    private String key;
    /**
     * Public and possibly null, since it is never created here, so callers must check it or create
     * it before use.
     */
    public HashMap<Long, Boolean> deleteStatus;
    public ArrayList<Long> sameTipsTimestampList;
    /**
     * Sort key for compareTo. Example: with times 200 and 100, Long.compare(100, 200) is negative,
     * so the entry with 200 comes first.
     */
    private long historyTime;

    public String getAddress() {
        return address;
    }

    public long getHistoryTime(){
        return historyTime;
    }

    public String getKey() {
        return key;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getSource() {
        return source;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHistoryTime(long historyTime) {
        this.historyTime = historyTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The two public collections are left out, so the output shows only the scalar fields.
        return "LocationSharePoiInfo{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", source='" + source + '\'' +
                ", userId='" + userId + '\'' +
                ", key='" + key + '\'' +
                ", historyTime=" + historyTime +
                ", poiId='" + poiId + '\'' +
                '}';
    }

    /**
     * Newer entries sort first. Equal times return 0, so ties compare as equal. A TreeSet will
     * merge entries with equal times.
     */
    @Override
    public int compareTo(LocationSharePoiInfo info) {
        /* 按时间戳降序 */
        return Long.compare(info.getHistoryTime(), this.getHistoryTime());
    }
}
