/*
 * Represents a POI that can hold child POIs of the same type, forming a tree with an optional
 * rename on each node. The copy constructor takes the base fields from a PoiInfo and converts its
 * sub-POI list into SubPoiInfo children recursively, so the tree is as deep as the source's
 * nesting. clone builds on that constructor.
 */
package com.tencent.navicommon.bean.poi;

import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;

/**
 * 子POI信息
 */
public class SubPoiInfo extends PoiInfo {
    public String rename;
    /**
     * Stays null when the source has no sub-POIs or an empty list; it is never an empty list from
     * the constructor.
     */
    public ArrayList<SubPoiInfo> subPoiInfoList = null;

    /**
     * 无参构造
     */
    public SubPoiInfo() {
    }

    public ArrayList<SubPoiInfo> getSubPoiInfoList() {
        return subPoiInfoList;
    }

    public void setSubPoiInfoList(ArrayList<SubPoiInfo> SubPoiInfoList) {
        this.subPoiInfoList = SubPoiInfoList;
    }

    /**
     * Copies the base fields through getters; rename is not copied and stays null.
     */
    public SubPoiInfo(PoiInfo poiInfo) {
        this.poiId = poiInfo.getPoiId();
        this.poiName = poiInfo.getPoiName();
        this.poiShowName = poiInfo.getPoiShowName();
        this.address = poiInfo.getAddress();
        this.classes = poiInfo.getClasses();
        this.richInfo = poiInfo.getRichInfo();
        this.coordinate = poiInfo.getCoordinate();
        this.arriveTime = poiInfo.getArriveTime();
        this.distanceToCenter = poiInfo.getDistanceToCenter();
        this.routePoiType = poiInfo.getRoutePoiType();
        this.coType = poiInfo.getCoType();
        this.gate = poiInfo.gate;
        this.chargeTag = poiInfo.getChargeTag();
        this.setTransportInfo(poiInfo.getTransportInfo());
        this.parkNavigationTag = poiInfo.getParkNavigationTag();
        if (poiInfo.getSubPoiInfo() != null && !poiInfo.getSubPoiInfo().isEmpty()) {
            subPoiInfoList = new ArrayList<>();
            for (int i = 0; i < poiInfo.getSubPoiInfo().size(); i++) {
                // Each element is cast to PoiInfo and converted through this same constructor,
                // recursing through any deeper levels.
                subPoiInfoList.add(new SubPoiInfo((PoiInfo) poiInfo.getSubPoiInfo().get(i)));
            }
        }
    }

    /**
     * The clone shares coordinate and the other referenced objects with this object; rename is
     * kept and the child list is copied.
     */
    @Override
    public SubPoiInfo clone() {
        SubPoiInfo copy = new SubPoiInfo(this);
        copy.rename = rename;
        // Replaces the list the constructor built from getSubPoiInfo with a new list that holds
        // the same child objects as this one.
        copy.subPoiInfoList = subPoiInfoList == null ? null : new ArrayList<>(subPoiInfoList);
        return copy;
    }
}
