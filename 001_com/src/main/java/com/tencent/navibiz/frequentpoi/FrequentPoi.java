/*
 * Extends PoiInfo with add, modify and sync timestamps and a business key. The CommonPoiInfo
 * constructor fills the inherited place fields and stamps addTime, which compareTo then orders on;
 * the other fields change only through their setters.
 */
package com.tencent.navibiz.frequentpoi;

import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

/**
 * A frequent place of the user, kept in the user's assets and synced with the cloud.
 */
public class FrequentPoi extends PoiInfo implements Comparable<FrequentPoi> {
    private String busiKey;
    private long addTime;
    private long modifyTime;
    private long syncTime;

    /**
     * Leaves every timestamp at 0 and the key null, so such an entry sorts after any stamped one.
     */
    public FrequentPoi() {
    }

    /**
     * Takes the place's id, name, address and type; the coordinate also serves as the navigation
     * coordinate.
     */
    public FrequentPoi(CommonPoiInfo poiInfo) {
        // A null place yields an entry like the no-argument one, with addTime left at 0.
        if (poiInfo != null) {
            this.poiId = poiInfo.getPoiId();
            this.poiName = poiInfo.getPoiName();
            this.address = poiInfo.getAddress();
            this.coordinate = poiInfo.getCoordinate();
            this.naviCoordinate = poiInfo.getCoordinate();
            this.routePoiType = poiInfo.getRoutePoiType();
            this.classes = poiInfo.getClasses();
            // Only the add time is stamped here; modify and sync times stay 0 until their setters
            // run.
            this.addTime = System.currentTimeMillis();
        }
    }

    public String getBusiKey() {
        return busiKey;
    }

    public void setBusiKey(String busiKey) {
        this.busiKey = busiKey;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public double getLatitude() {
        // A null coordinate reads as 0 rather than throwing NullPointerException; the longitude
        // getter below does the same.
        return getCoordinate() != null ? getCoordinate().getLat() : 0D;
    }

    public double getLongitude() {
        return getCoordinate() != null ? getCoordinate().getLng() : 0D;
    }

    /**
     * The place added last comes first.
     */
    @Override
    public int compareTo(FrequentPoi o) {
        // The arguments are swapped to sort descending: with add times 200 and 100,
        // Long.compare(100, 200) gives -1, so the entry added at 200 sorts first.
        return Long.compare(o.getAddTime(), getAddTime());
    }
}
