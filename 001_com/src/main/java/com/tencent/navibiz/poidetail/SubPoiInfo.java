/*
 * Builds a tree of POI entries from a search POI, with an optional display rename and a child list
 * that mirrors the source's sub-POIs. The copying constructor reads the source through its getters
 * and recurses into the children, and clone reuses that constructor before copying the list.
 */
package com.tencent.navibiz.poidetail;

import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;

public class SubPoiInfo extends PoiInfo {
    public String rename;
    public ArrayList<SubPoiInfo> subPoiInfoList;

    public ArrayList<SubPoiInfo> getSubPoiInfoList() {
        return subPoiInfoList;
    }

    public void setSubPoiInfoList(ArrayList<SubPoiInfo> subPoiInfoList) {
        this.subPoiInfoList = subPoiInfoList;
    }

    @Override
    public SubPoiInfo clone() {
        // The constructor rebuilds children from getSubPoiInfo, but the next lines replace them
        // with a new list holding this object's own child objects. Only the fields the constructor
        // reads, plus rename and the list, carry over.
        SubPoiInfo copy = new SubPoiInfo(this);
        copy.rename = rename;
        copy.subPoiInfoList = subPoiInfoList == null ? null : new ArrayList<>(subPoiInfoList);
        return copy;
    }

    /**
     * Coordinate, richInfo and the other references are taken as they are, not copied. Children
     * are converted recursively, at most 8 per level: a source with 12 sub-POIs yields 8 entries,
     * each holding at most 8 of its own. A null or empty source list leaves subPoiInfoList null,
     * not empty.
     */
    public SubPoiInfo(PoiInfo poiInfo) {
        super();
        poiId = poiInfo.getPoiId();
        poiName = poiInfo.getPoiName();
        poiShowName = poiInfo.getPoiShowName();
        address = poiInfo.getAddress();
        classes = poiInfo.getClasses();
        richInfo = poiInfo.getRichInfo();
        coordinate = poiInfo.getCoordinate();
        arriveTime = poiInfo.getArriveTime();
        distanceToCenter = poiInfo.getDistanceToCenter();
        routePoiType = poiInfo.getRoutePoiType();
        coType = poiInfo.getCoType();
        gate = poiInfo.gate;
        chargeTag = poiInfo.getChargeTag();
        setTransportInfo(poiInfo.getTransportInfo());
        parkNavigationTag = poiInfo.getParkNavigationTag();
        if (poiInfo.getSubPoiInfo() != null && !poiInfo.getSubPoiInfo().isEmpty()) {
            subPoiInfoList = new ArrayList<>();
            for (int i = 0; i < Math.min(poiInfo.getSubPoiInfo().size(), 8); i++) {
                subPoiInfoList.add(new SubPoiInfo(poiInfo.getSubPoiInfo().get(i)));
            }
        }
    }

    public SubPoiInfo() {
    }
}
