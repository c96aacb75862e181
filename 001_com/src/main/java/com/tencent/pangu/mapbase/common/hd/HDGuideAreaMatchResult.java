/*
 * Mutable bean for one high-frequency match against a guidance area: timestamp, work mode, route
 * and matched area ids, lane index, batch id, main flag, logo display type and two positions.
 * Every field has a plain getter and setter with no checks, and toString prints all of them.
 * Several fields share name and type with HDLaneMatchResult: timestamp, workMode,
 * laneMatchedIndex, logoDisplayType, freePoint and laneMatchedPos.
 */
package com.tencent.pangu.mapbase.common.hd;

import com.tencent.pangu.mapbase.common.PosPoint;

/**
 * Match of the high-frequency locator against one guidance area.
 */
public class HDGuideAreaMatchResult {
    private long timestamp;
    private int workMode;
    private String routeId;
    private String guideAreaMatchedId;
    private int laneMatchedIndex;
    private int updateBatchId;
    private boolean isMain;
    private int logoDisplayType;
    /**
     * The two positions are independent PosPoint references. Either may be null until set.
     */
    private PosPoint freePoint;
    private PosPoint laneMatchedPos;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getGuideAreaMatchedId() {
        return guideAreaMatchedId;
    }

    public void setGuideAreaMatchedId(String guideAreaMatchedId) {
        this.guideAreaMatchedId = guideAreaMatchedId;
    }

    public int getLaneMatchedIndex() {
        return laneMatchedIndex;
    }

    public void setLaneMatchedIndex(int laneMatchedIndex) {
        this.laneMatchedIndex = laneMatchedIndex;
    }

    public int getUpdateBatchId() {
        return updateBatchId;
    }

    public void setUpdateBatchId(int updateBatchId) {
        this.updateBatchId = updateBatchId;
    }

    public boolean getIsMain() {
        return isMain;
    }

    public void setIsMain(boolean isMain) {
        this.isMain = isMain;
    }

    public int getLogoDisplayType() {
        return logoDisplayType;
    }

    public void setLogoDisplayType(int logoDisplayType) {
        this.logoDisplayType = logoDisplayType;
    }

    /**
     * Returns the stored PosPoint itself, not a copy, so changing it changes this result.
     */
    public PosPoint getFreePoint() {
        return freePoint;
    }

    /**
     * Keeps the caller's object, so later changes made by the caller show through here. The same
     * holds for setLaneMatchedPos.
     */
    public void setFreePoint(PosPoint freePoint) {
        this.freePoint = freePoint;
    }

    public PosPoint getLaneMatchedPos() {
        return laneMatchedPos;
    }

    public void setLaneMatchedPos(PosPoint laneMatchedPos) {
        this.laneMatchedPos = laneMatchedPos;
    }

    @Override
    public String toString() {
        // The positions print through PosPoint's toString, and null strings or positions print as
        // "null".
        return "HDGuideAreaMatchResult{" +
                "timestamp=" + timestamp +
                ", workMode=" + workMode +
                ", routeId=" + routeId +
                ", guideAreaMatchedId=" + guideAreaMatchedId +
                ", laneMatchedIndex=" + laneMatchedIndex +
                ", updateBatchId=" + updateBatchId +
                ", isMain=" + isMain +
                ", logoDisplayType=" + logoDisplayType +
                ", freePoint=" + freePoint +
                ", laneMatchedPos=" + laneMatchedPos +
                '}';
    }
}
