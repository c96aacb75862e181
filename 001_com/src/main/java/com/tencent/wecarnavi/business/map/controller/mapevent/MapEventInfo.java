/*
 * Mutable holder for one map touch event, filled through setters. The fields default to 0, false
 * and null until they are set, so poiInfo stays null unless a caller assigns it.
 */
package com.tencent.wecarnavi.business.map.controller.mapevent;

import com.tencent.pangu.searchbiz.PoiInfo;

/**
 * 地图触摸事件信息：事件类型(见MapEventType)、触摸位置、是否发生过拖动，以及点中的POI.
 */
public class MapEventInfo {
    private int mapEventType;
    private float x;
    private float y;
    /**
     * A single flag: it records whether a drag happened, not how far the touch moved.
     */
    private boolean move;
    private PoiInfo poiInfo;

    public int getMapEventType() {
        return mapEventType;
    }

    public void setMapEventType(int mapEventType) {
        this.mapEventType = mapEventType;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isMove() {
        return move;
    }

    public void setMove(boolean move) {
        this.move = move;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }
}
