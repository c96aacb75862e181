/*
 * Mutable bean for one lane-level result of the high-frequency locator: lane number and the
 * confidences behind it, the matched lanes, two positions, slope, ratios and display type. Getters
 * and setters store and return values unchecked, and toString prints every field. timestamp,
 * workMode, freePoint, laneMatchedPos, laneMatchedIndex and logoDisplayType have the same names
 * and types as in HDGuideAreaMatchResult.
 */
package com.tencent.pangu.mapbase.common.hd;

import com.tencent.pangu.mapbase.common.PosPoint;

import java.util.List;

/**
 * Lane-level match of the high-frequency locator.
 */
public class HDLaneMatchResult {
    private long timestamp;
    private int workMode;
    private int curLaneNum;
    private float curLaneNumConf;
    private float totalLaneCntConf;
    /**
     * Matched lanes as HDLocLane entries. The list is stored and returned as given, so it may be
     * null and may be shared with whoever set it.
     */
    private List<HDLocLane> locLane;
    private PosPoint freePoint;
    private PosPoint laneMatchedPos;
    private int laneMatchedIndex;
    private double slope;
    private int logoDisplayType;
    private float ratio;
    private float laneRatio;
    private int freePosLaneNum;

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

    public int getCurLaneNum() {
        return curLaneNum;
    }

    public void setCurLaneNum(int curLaneNum) {
        this.curLaneNum = curLaneNum;
    }

    public float getCurLaneNumConf() {
        return curLaneNumConf;
    }

    public void setCurLaneNumConf(float curLaneNumConf) {
        this.curLaneNumConf = curLaneNumConf;
    }

    public float getTotalLaneCntConf() {
        return totalLaneCntConf;
    }

    public void setTotalLaneCntConf(float totalLaneCntConf) {
        this.totalLaneCntConf = totalLaneCntConf;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this result.
     */
    public List<HDLocLane> getLocLane() {
        return locLane;
    }

    /**
     * No copy is made. The caller's list object becomes this result's list.
     */
    public void setLocLane(List<HDLocLane> locLane) {
        this.locLane = locLane;
    }

    public PosPoint getFreePoint() {
        return freePoint;
    }

    /**
     * Keeps the caller's PosPoint, so later changes to it show through here. setLaneMatchedPos
     * behaves the same way.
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

    public int getLaneMatchedIndex() {
        return laneMatchedIndex;
    }

    public void setLaneMatchedIndex(int laneMatchedIndex) {
        this.laneMatchedIndex = laneMatchedIndex;
    }

    public double getSlope() {
        return slope;
    }

    public void setSlope(double slope) {
        this.slope = slope;
    }

    public int getLogoDisplayType() {
        return logoDisplayType;
    }

    public void setLogoDisplayType(int logoDisplayType) {
        this.logoDisplayType = logoDisplayType;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getLaneRatio() {
        return laneRatio;
    }

    public void setLaneRatio(float laneRatio) {
        this.laneRatio = laneRatio;
    }

    public int getFreePosLaneNum() {
        return freePosLaneNum;
    }

    public void setFreePosLaneNum(int freePosLaneNum) {
        this.freePosLaneNum = freePosLaneNum;
    }

    @Override
    public String toString() {
        // locLane prints through List.toString, which calls each HDLocLane's toString, so one
        // string shows every matched lane with its nested ids. A null list prints "null".
        return "HDLaneMatchResult{" +
                "timestamp=" + timestamp +
                ", workMode=" + workMode +
                ", curLaneNum=" + curLaneNum +
                ", curLaneNumConf=" + curLaneNumConf +
                ", totalLaneCntConf=" + totalLaneCntConf +
                ", locLane=" + locLane +
                ", freePoint=" + freePoint +
                ", laneMatchedPos=" + laneMatchedPos +
                ", laneMatchedIndex=" + laneMatchedIndex +
                ", slope=" + slope +
                ", logoDisplayType=" + logoDisplayType +
                ", ratio=" + ratio +
                ", laneRatio=" + laneRatio +
                ", freePosLaneNum=" + freePosLaneNum +
                '}';
    }
}
