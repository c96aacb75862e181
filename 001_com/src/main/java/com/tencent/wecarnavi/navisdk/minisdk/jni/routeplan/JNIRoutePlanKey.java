/*
 * Declares string constants for route-planning data: positions, route summary figures such as
 * length, tolls and pass time, route ids and bounds, light-navigation fields, preferences, and
 * traffic and restriction info. Unlike JNIRouteGuideKey it extends no other interface. Every
 * member is an implicit public static final String that Java inlines into any class that uses it.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.routeplan;

public interface JNIRoutePlanKey {
    public static final String ROUTE_KEY_ROAD = "key_road";
    public static final String ROUTE_KEY_ROAD_LIST = "key_road_list";
    public static final String ROUTE_LENGTH = "route_length";
    /**
     * ROUTE_ROAD_NAME and ROAD_NAME both hold road_name, so they name the same Bundle entry, and
     * changing one without the other would split them.
     */
    public static final String ROUTE_ROAD_NAME = "road_name";
    public static final String START_POS_LNG = "start_pos_lng";
    public static final String START_POS_LAT = "start_pos_lat";
    public static final String DEST_POS_NAME = "dest_pos_name";
    public static final String DEST_POS_LNG = "dest_pos_lng";
    public static final String DEST_POS_LAT = "dest_pos_lat";
    /**
     * These summary keys start with a capital letter (Length, RawLen, TollFees), while most keys
     * here are lower snake case. Bundle lookups are case-sensitive, so the exact spelling matters.
     */
    public static final String LENGTH = "Length";
    public static final String RAWLEN = "RawLen";
    public static final String LABEL = "Label";
    public static final String TOLLFEES = "TollFees";
    public static final String TRAFFICLIGHTCNT = "TrafficLightCnt";
    public static final String GASMONEY = "GasMoney";
    public static final String PASSMONEY = "PassMoney";
    public static final String PASSTIME = "PassTime";
    public static final String ROUTE_GUIDE_TEXT = "guide_text";
    public static final String ROUTE_DESC = "route_desc";
    public static final String ROUTE_TURN_KIND = "route_turn_kind";
    public static final String ROUTE_INFO_LIST = "route_info_list";
    public static final String ROUTE_IDS = "route_ids";
    /**
     * These lower-case values differ from the upper-case ROUTE_BOUND keys in JNIRouteGuideKey, so
     * the two sets cannot read each other's entries.
     */
    public static final String ROUTE_BOUND_LEFT = "route_bound_left";
    public static final String ROUTE_BOUND_RIGHT = "route_bound_right";
    public static final String ROUTE_BOUND_TOP = "route_bound_top";
    public static final String ROUTE_BOUND_BOTTOM = "route_bound_bottom";
    public static final String ROUTE_ID = "route_id";
    public static final String DISTRICT_ID = "district_id";
    public static final String ROAD_POI_ID = "road_poi_id";
    public static final String POS_X = "pos_x";
    public static final String POS_Y = "pos_y";
    public static final String POS_ANGLE = "pos_angle";
    public static final String ROAD_NAME = "road_name";
    public static final String NODE_BIND_TYPE = "node_bind_type";
    public static final String POI_UID = "poi_uid";
    public static final String DEST_POS_ARRAY = "dest_pos_array";
    /**
     * The light-navigation start and destination keys repeat the strings of START_POS_LNG,
     * START_POS_LAT, DEST_POS_LNG and DEST_POS_LAT. Light-navigation and ordinary position Bundles
     * therefore use identical entry names.
     */
    public static final String LIGHT_NAV_START_POS_LNG = "start_pos_lng";
    public static final String LIGHT_NAV_START_POS_LAT = "start_pos_lat";
    public static final String LIGHT_NAV_DEST_POS_LNG = "dest_pos_lng";
    public static final String LIGHT_NAV_DEST_POS_LAT = "dest_pos_lat";
    public static final String LIGHT_NAV_DEST_DESC = "dest_desc";
    public static final String LIGHT_NAV_DEST_TYPE = "dest_type";
    public static final String LIGHT_NAV_ETA = "light_nav_eta";
    public static final String LIGHT_NAV_NODE_TYPE = "node_type";
    public static final String CALC_MODE = "calc_mode";
    public static final String SEARCH_TYPE = "search_type";
    public static final String LIGHT_MODE = "light_mode";
    public static final String LIGHT_TTSINFO = "lightnavi_ttsinfo";
    /**
     * The spelling PERFERENCE appears in both the constant names and the stored strings, so it
     * must be kept as written for lookups to match.
     */
    public static final String PERFERENCE_NAME = "perference_name";
    public static final String PERFERENCE_DESC = "perference_desc";
    public static final String PERFERENCE_ID = "perference_id";
    public static final String ROUTE_TOTAL_LEN = "route_total_len";
    public static final String ROUTE_TRAFFIC_LIST = "route_traffic_list";
    public static final String ROUTE_TRAFFIC_LEN = "route_traffic_len";
    public static final String ROUTE_TRAFFIC_STATE = "route_traffic_state";
    /**
     * These strings equal the LIMIT constants in JNIRouteGuideKey, and both IF classes declare a
     * getTrafficRestricInfo method that takes a Bundle.
     */
    public static final String LIMIT_STATUS = "limit_status";
    public static final String LIMIT_CITY = "limit_city";
    public static final String LIMIT_CITIES = "limit_cities";
    public static final String LIMIT_DISPLAY_TEXT = "limit_display_text";
}
