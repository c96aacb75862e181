/*
 * Groups two route id strings, remaining time and distance, a segment index and a list of
 * MatchResult values into a plain settable bean, which RouteCalculationParam carries through
 * setSessionInfo.
 */
package com.tencent.pangu.routebiz;

import com.tencent.pangu.mapbase.common.MatchResult;

import java.util.ArrayList;

public class RouteSessionInfo {
    private String curRouteId;
    private String firstRouteId;
    private int remainTime;
    private int remainDistance;
    private int curSegmentIndex;
    private ArrayList<MatchResult> matchResult;
    /**
     * The numbers start at 0 and the match list starts empty, but both route ids stay null until
     * set.
     */
    public RouteSessionInfo() {
        matchResult = new ArrayList<MatchResult>();
        remainTime = 0;
        remainDistance = 0;
        curSegmentIndex = 0;
    }

    public String getCurRouteId() {
        return curRouteId;
    }

    public int getCurSegmentIndex() {
        return curSegmentIndex;
    }

    public String getFirstRouteId() {
        return firstRouteId;
    }

    public ArrayList<MatchResult> getMatchResult() {
        return matchResult;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setCurRouteId(String curRouteId) {
        this.curRouteId = curRouteId;
    }

    public void setCurSegmentIndex(int curSegmentIndex) {
        this.curSegmentIndex = curSegmentIndex;
    }

    public void setFirstRouteId(String firstRouteId) {
        this.firstRouteId = firstRouteId;
    }

    /**
     * Stores the given list itself; passing null replaces the empty default, so getMatchResult can
     * then return null.
     */
    public void setMatchResult(ArrayList<MatchResult> matchResult) {
        this.matchResult = matchResult;
    }

    public void setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
