/*
 * Gson-mapped holder pairing a keyword with its list of routes, under the JSON keys routeList and
 * keyword.
 */
package com.tencent.wecarnavi.sdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class AsrRouteListInfo {

    @SerializedName("routeList")
    public ArrayList<RouteInfo> mRouteList;

    @SerializedName("keyword")
    public String mKeyword;

}
