/*
 * Plain fluent holder for one lane change: each setter stores an int and returns this, and unset
 * fields read as 0.
 */
package com.tencent.mapsdk2.api.models.overlays;

public class LaneChangeInfo {
    private int mLaneChangeNum;
    /**
     * Start and end indices are stored as given, with no range or order check.
     */
    private int mEndIndex;
    private int mStartIndex;
    private int mLaneChangeType;

    public LaneChangeInfo() {
    }

    public int getEndIndex() {
        return this.mEndIndex;
    }

    public int getLaneChangeNum() {
        return this.mLaneChangeNum;
    }

    public int getLaneChangeType() {
        return this.mLaneChangeType;
    }

    public int getStartIndex() {
        return this.mStartIndex;
    }

    public LaneChangeInfo setEndIndex(int endIndex) {
        this.mEndIndex = endIndex;
        return this;
    }

    public LaneChangeInfo setLaneChangeNum(int laneChangeNum) {
        this.mLaneChangeNum = laneChangeNum;
        return this;
    }

    public LaneChangeInfo setLaneChangeType(int laneChangeType) {
        this.mLaneChangeType = laneChangeType;
        return this;
    }

    public LaneChangeInfo setStartIndex(int startIndex) {
        this.mStartIndex = startIndex;
        return this;
    }
}
