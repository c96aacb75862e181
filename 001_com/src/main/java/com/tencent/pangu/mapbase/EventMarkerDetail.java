package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * Details of a traffic event marker: what happened, when, media and source.
 */
public class EventMarkerDetail {
    public String originId;
    public int eventType;
    public String eventTypeName;
    public String eventIntro;
    public String eventDetail;
    public String videoUrl;
    public String imgUrl;
    public String infoSource;
    public long startTime;
    public long endTime;
    public long updateTime;
    public GeoCoordinate markerPoint;
}
