/*
 * Gson-mapped route entry written to JSON as routeIndex and routeTag; the constructor sets both
 * fields from its arguments.
 */
package com.tencent.wecarnavi.sdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RouteInfo {

    @SerializedName("routeIndex")
    public int mRouteIndex;

    @SerializedName("routeTag")
    public String mRouteTag;

    public RouteInfo(int index, String tag) {
        this.mRouteIndex = index;
        this.mRouteTag = tag;
    }

}
