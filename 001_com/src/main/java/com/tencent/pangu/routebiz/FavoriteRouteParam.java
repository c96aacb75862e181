/*
 * Holds a route id and a request time as a plain mutable bean, read and written through its
 * getters and setters, with toString rendering both values for logs.
 */
package com.tencent.pangu.routebiz;

public class FavoriteRouteParam {

    private long reqTime;
    private String routeId;

    public long getReqTime() {
        return this.reqTime;
    }

    public String getRouteId() {
        return this.routeId;
    }

    public void setReqTime(long reqTime) {
        this.reqTime = reqTime;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /**
     * Prints routeId before reqTime; a null routeId appears as the text null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("FavoriteRouteParam{");
        builder.append("routeId=").append(this.routeId);
        builder.append(", reqTime=").append(this.reqTime);
        builder.append('}');
        return builder.toString();
    }
}
