/*
 * Defines the AR event callback and four event ids, 1 to 4, each paired with a display description
 * string.
 */
package com.tencent.taes.ar.server.render;

public interface IArEventListener {

    int ADAS_FCW_CAR = 1;
    String ADAS_FCW_CAR_DESC = "注意车距";
    int ADAS_FCW_PEDESTRIAN = 2;
    String ADAS_FCW_PEDESTRIAN_DESC = "注意行人";
    int ADAS_FORWARD_CAR_START = 3;
    String ADAS_FORWARD_CAR_START_DESC = "前车启动";
    int ADAS_FORWARD_TRAFFIC_LIGHT_GREEN = 4;
    String ADAS_FORWARD_TRAFFIC_LIGHT_DESC = "前方已变绿灯,请通行";

    void onArEventChanged(int eventId, String eventDescription);
}
