package com.tencent.wecarnavi.navisdk.minisdk.jni.trafficmap;

/**
 * BundleKey
 */
public interface JNITrafficMapKey {
    // JNITrafficMapItem
    static final String TYPE = "Type"; // String
    static final String LEVEL = "Level"; // int
    static final String SCALX = "ScaleX"; // double
    static final String SCALY = "ScaleY"; // double
    static final String OFFSETX = "OffsetX"; // int
    static final String OFFSETY = "OffsetY"; // int
    static final String REFRESHTIME = "RefreshTime"; // String
    static final String STLA = "StartLat";	// String
    static final String STLN = "StartLng";	// String
    static final String ENLA = "EndLat";	// String
    static final String ENLN = "EndLng";	// String
    static final String STR = "StartRadius";	// double
    static final String PPID = "PersonalPicID"; // String
    static final String PPTP = "TimePoint"; // String
    static final String PDES = "PersonalPicDesc"; // String

    // 红绿灯数据 （city）
    static final String GPICNAME = ""; // String
    static final String GPICDATA = ""; // ByteArray
    static final String GSX = ""; // float
    static final String GSY = ""; // float
    static final String GEX = ""; // float
    static final String GEY = ""; // float
    // traffic city
    static final String CX = ""; // float
    static final String CY = ""; // float

    // 红绿灯数据 （route）
    static final String CPICNAME = ""; // String
    static final String CPICDATA = ""; // ByteArray
    static final String CSX = ""; // float
    static final String CSY = ""; // float
    static final String CEX = ""; // float
    static final String CEY = ""; // float
    // traffic route
    static final String CUX = ""; // float
    static final String CUY = ""; // float

    static final String GROUTEPICNAME = "GRouteName";
    static final String GROUTEPICDATA = "GRouteData";
    static final String CROUTEPICNAME = "CRouteName";
    static final String CROUTEPICDATA = "CRouteData";
    static final String CAR_ID = "WecarId";

    // City List
    static final String CITYCODE = "CityCode";
    static final String CITYNAME = "CityName";

    // single image
    static final String AStartX = "AStartX"; // float
    static final String AStartY = "AStartY"; // float
    static final String AEndX = "AEndX"; // float
    static final String AEndY = "AEndY"; // float
    static final String AState = "AState"; // String
    static final String TO = ""; // String
    static final String FROM = "From"; // String
    static final String PICFMT = ""; // String
    static final String PBGRIDPICNAME = ""; // String
    static final String PBCITYPICNAME = ""; // String
    static final String ETA = ""; // int
    static final String TTS = ""; // String

    static final String START_X = "StartX";
    static final String START_Y = "StartY";
    static final String END_Y = "EndY";
    static final String END_X = "EndX";
    static final String DAY_TYPE = "DayType";
    static final String TIME = "Time";

    // Traffic List
    static final String TRAFFIC_LIST = "Traffic_List";
    static final String CITYLIST = "City_List";
    public static final int JNI_TRUE = 1;
    public static final int JNI_FALSE = 0;
}
