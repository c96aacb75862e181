/*
 * Holds what is left of a trip, remaining distance, arrival time and remaining time, all kept as
 * strings, together with a destination string; no parsing or validation is done on any of them.
 */
package com.tencent.wecarnavi.sdk.bean.route;

public class NaviRemainInfo {

    private String remainDistance;
    private String arrivalTime;
    private String remainTime;

    private String destination;

    public NaviRemainInfo() {
    }

    /**
     * Sets only the three trip values; destination stays null until setDestination is called, and
     * the no-argument constructor leaves all four null.
     */
    public NaviRemainInfo(String remainDistance, String arrivalTime, String remainTime) {
        this.remainDistance = remainDistance;
        this.arrivalTime = arrivalTime;
        this.remainTime = remainTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDestination() {
        return destination;
    }

    public String getRemainDistance() {
        return remainDistance;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setRemainDistance(String remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

}
