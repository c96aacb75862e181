/*
 * Bundle key names and constants for traffic-map data used with JNITrafficMapIF. They cover area
 * bounds and state, refresh time and speech text, picture scale, offset and level, and the C- and
 * G-prefixed picture names, data and coordinates. Also covered are start and end points with
 * radius, day type and time, city and car ids, and personal-picture fields.
 */
package com.tencent.wecarnavi.navisdk.jni.trafficmap;

/**
 * 路况地图 Key
 */
public interface JNITrafficMapKey {

    /**
     * Keys for an area's start and end coordinates and its state.
     */
    String AEndY = "AEndY";
    String AEndX = "AEndX";
    String AStartY = "AStartY";
    String AStartX = "AStartX";
    String AState = "AState";

    String REFRESHTIME = "RefreshTime";
    String TTS = "Tts";

    String SCALY = "ScaleY";
    String SCALX = "ScaleX";
    String OFFSETY = "OffsetY";
    String OFFSETX = "OffsetX";
    String LEVEL = "Level";
    String CROUTEPICDATA = "CRouteData";
    String CROUTEPICNAME = "CRouteName";
    String CPICDATA = "CPicData";
    String CPICNAME = "CPicName";
    String GROUTEPICDATA = "GRouteData";
    String GROUTEPICNAME = "GRouteName";
    String GPICDATA = "GPicData";
    String GPICNAME = "GPicName";
    String CEY = "CEy";
    String CEX = "CEx";
    String CSY = "CSy";
    String CSX = "CSx";
    String CUY = "CUy";
    String CUX = "CUx";
    String CY = "CY";
    String CX = "CX";
    String GEY = "GEy";
    String GEX = "GEx";
    String GSY = "GSy";
    String GSX = "GSx";

    /**
     * Keys for a start-to-end request: start radius, time, day type and the start and end
     * longitude and latitude.
     */
    String STR = "StartRadius";
    String TIME = "Time";
    String DAY_TYPE = "DayType";
    String ENLN = "EndLng";
    String ENLA = "EndLat";
    String STLN = "StartLng";
    String STLA = "StartLat";

    String CITYCODE = "CityCode";

    /**
     * Keys for the car id and a personal picture id.
     */
    String CAR_ID = "WecarId";
    String PPID = "PersonalPicID";

    String CITYNAME = "CityName";
    String CITYLIST = "City_List";
    String TRAFFIC_LIST = "Traffic_List";
    String TYPE = "Type";
    String END_Y = "EndY";
    String END_X = "EndX";
    String START_Y = "StartY";
    String START_X = "StartX";

    /**
     * Integer forms of true and false for values passed as int across JNI.
     */
    int JNI_TRUE = 1;
    int JNI_FALSE = 0;

    String PICFMT = "PicFmt";
    String PBGRIDPICNAME = "7fdde76c29a0766bcdb83c847b5268cb";
    String PBCITYPICNAME = "1abf0b0693a465d3f81d39713a8f6668";
    String PDES = "PersonalPicDesc"; // 描述
    String TO = "To"; // 指向
    String FROM = "From"; // 起始点
    String PPTP = "TimePoint"; // 时间点
    String ETA = "Eta"; // 预计到达时间
}
