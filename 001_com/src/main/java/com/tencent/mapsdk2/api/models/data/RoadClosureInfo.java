/*
 * Public-field record for a road closure. The constructor sets the element, event and icon IDs to
 * 0, tapType defaults to 0, and the coordinate and icon path stay null.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * @brief 道路封闭信息
 */
public class RoadClosureInfo {
    public int elementId;
    public long eventId;
    public GeoCoordinate coordinate;
    public String iconPath;
    public long iconId;
    public int tapType = 0;
    public RoadClosureInfo() {
        eventId = 0;
        elementId = 0;
        iconId = 0;
    }
}
