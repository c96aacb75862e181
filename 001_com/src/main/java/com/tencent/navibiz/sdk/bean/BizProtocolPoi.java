/*
 * Holds a POI as received through a protocol (id, name, longitude, latitude, address) and converts
 * it, singly or in lists, into the map SDK's RouteNode, RouteNodeEx and CommonPoiInfo types.
 * parseList is the only path that fills in an id built from the coordinates when the POI id is
 * empty, and the only one that sets a point id. toRouteNode and toCommonPoiInfo copy the fields as
 * they are, and parseCommonList delegates each element to toCommonPoiInfo. Every converter builds
 * GeoCoordinate with longitude first and latitude second.
 */
package com.tencent.navibiz.sdk.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.navicommon.service.navibiz.bean.RouteNodeEx;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议的POI
 */
public class BizProtocolPoi {
    private String poiId;

    private String poiName;

    /**
     * 经度
     */
    private double lon;

    /**
     * 纬度
     */
    private double lat;

    private String address;

    /**
     * 解析协议POI列表为RouteNode列表
     */
    public static ArrayList<RouteNode> parseList(List<BizProtocolPoi> protocolList) {
        // A null or empty input yields null rather than an empty list, so callers must null-check
        // the result.
        if (protocolList == null || protocolList.size() == 0) {
            return null;
        }
        ArrayList<RouteNode> list = new ArrayList<>(protocolList.size());
        RouteNode routeNode = null;
        for (BizProtocolPoi poi : protocolList) {
            routeNode = new RouteNode();
            routeNode.setUid(poi.getPoiId());
            // 如果POI id为空，使用经纬度生成id
            if (TextUtils.isEmpty(routeNode.getUid())) {
                // The fallback id is built from latitude then longitude, the reverse of the
                // GeoCoordinate argument order two lines below.
                routeNode.setUid(PoiUtils2.buildFakePoiId(poi.getLat(), poi.getLon()));
            }
            routeNode.setName(poi.getPoiName());
            routeNode.setLocation(new GeoCoordinate(poi.getLon(), poi.getLat()));
            // Called last, so it receives the node with uid, name and location already filled in.
            routeNode.setPointId(PoiUtils.getPointIdUniqueId(routeNode));

            list.add(routeNode);
        }
        return list;
    }

    /**
     * 解析协议POI列表为CommonPoiInfo列表
     */
    public static ArrayList<CommonPoiInfo> parseCommonList(List<BizProtocolPoi> protocolList) {
        // Same null-for-empty rule as parseList; null elements are dropped via toCommonPoiInfo, so
        // a list holding only nulls returns an empty list, not null.
        if (protocolList == null || protocolList.size() == 0) {
            return null;
        }
        ArrayList<CommonPoiInfo> list = new ArrayList<>(protocolList.size());
        for (BizProtocolPoi poi : protocolList) {
            CommonPoiInfo commonPoiInfo = toCommonPoiInfo(poi);
            if (commonPoiInfo != null) {
                list.add(commonPoiInfo);
            }
        }
        return list;
    }

    /**
     * Unlike parseList, an empty poiId is copied as is, with no coordinate-based fallback.
     */
    public static CommonPoiInfo toCommonPoiInfo(@Nullable BizProtocolPoi bizPoi) {
        if (bizPoi == null) {
            return null;
        }

        CommonPoiInfo poi = new CommonPoiInfo();
        poi.setPoiId(bizPoi.poiId);
        poi.setPoiName(bizPoi.poiName);
        poi.setAddress(bizPoi.address);
        poi.setCoordinate(new GeoCoordinate(bizPoi.lon, bizPoi.lat));
        return poi;
    }

    /**
     * 协议POI信息转换为routenode信息
     */
    @Nullable
    public static RouteNodeEx toRouteNode(@Nullable BizProtocolPoi poi) {
        if (poi == null) {
            return null;
        }

        // Sets uid, name, address and location only; there is no fake id fallback and no point id,
        // unlike parseList, but the address is carried over.
        RouteNodeEx routeNode = new RouteNodeEx();
        routeNode.setUid(poi.getPoiId());
        routeNode.setName(poi.getPoiName());
        routeNode.setAddress(poi.getAddress());
        GeoCoordinate geoCoor = new GeoCoordinate(poi.getLon(), poi.getLat());
        routeNode.setLocation(geoCoor);
        return routeNode;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    @Override
    public String toString() {
        return "BizProtocolPoi{" + "poiId='" + poiId + '\'' + ", poiName='" + poiName + '\'' + ", lon=" + lon
                + ", lat=" + lat + ", address='" + address + '\'' + '}';
    }
}
