/*
 * Collects the string keys used to put route-planning data into Bundles and read it back, grouped
 * by the comments above each block. Several constants share one value, so within a single Bundle
 * they address the same entry, and a later put replaces an earlier one.
 */
package com.tencent.wecarnavi.navisdk.jni.routeplan;

public interface JNIRoutePlanKey {
    // Calc Route and Calc Light Route
    String DEST_POS_LNG = "dest_pos_lng";
    String DEST_POS_LAT = "dest_pos_lat";
    String DEST_POS_NAME = "dest_pos_name";
    String DEST_POS_ARRAY = "dest_pos_array";
    String START_POS_LNG = "start_pos_lng";
    String START_POS_LAT = "start_pos_lat";
    String CALC_MODE = "calc_mode";
    
    // Routes Result(Route's Info including the list of all routes)
    String ROUTE_INFO_LIST = "route_info_list";
    String ROUTE_TRAFFIC_LIST = "route_traffic_list";
    String ROUTE_DESC = "route_desc";
    String ROUTE_TOTAL_LEN = "route_total_len";
    String ROUTE_LENGTH = "route_length";
    String ROUTE_TRAFFIC_STATE = "route_traffic_state";
    String ROUTE_TRAFFIC_LEN = "route_traffic_len";   
    String ROUTE_GUIDE_TEXT = "guide_text";
    String ROUTE_TURN_KIND = "route_turn_kind";    
    /**
     * ROUTE_ROAD_NAME and ROAD_NAME below both hold "road_name", so one Bundle cannot carry them
     * as separate values.
     */
    String ROUTE_ROAD_NAME = "road_name";
    
    // Route Bound
    String ROUTE_BOUND_LEFT = "route_bound_left";
    /**
     * This group's lower-case values differ from the upper-case ROUTE_BOUND_ values in
     * JNIRouteGuideKey, so a Bundle written with one set cannot be read with the other.
     */
    String ROUTE_BOUND_RIGHT = "route_bound_right";
    String ROUTE_BOUND_TOP = "route_bound_top";
    String ROUTE_BOUND_BOTTOM = "route_bound_bottom";
    
    // Key Road Result
    String ROUTE_KEY_ROAD_LIST = "key_road_list";
    
    // key Road Info
    String ROUTE_KEY_ROAD = "key_road";
    String ROAD_NAME = "road_name";
    String ROAD_POI_ID = "road_poi_id";
    
    // Single Node Info Result
    String POS_X = "pos_x";
    String POS_Y = "pos_y";
    String POS_ANGLE = "pos_angle";
    
    // Light Navi BriefInfo Result
    String DISTRICT_ID = "district_id";
    
    // Light Navi Destination Info
    String NODE_BIND_TYPE = "node_bind_type";
    String LIGHT_NAV_DEST_TYPE = "dest_type";
    String LIGHT_NAV_NODE_TYPE = "node_type";
    /**
     * LIGHT_NAV_DEST_POS_LAT and LIGHT_NAV_DEST_POS_LNG repeat the values of DEST_POS_LAT and
     * DEST_POS_LNG, so light-navigation and normal destination coordinates share the same Bundle
     * entries.
     */
    String LIGHT_NAV_DEST_POS_LAT = "dest_pos_lat";
    String LIGHT_NAV_DEST_POS_LNG = "dest_pos_lng";
    String LIGHT_NAV_DEST_DESC = "dest_desc";
    /**
     * Same value as JNIRouteGuideKey.PoiUid.
     */
    String POI_UID = "poi_uid";
    
    // Light Navi Length and ETA Info
    String LIGHT_NAV_ETA = "light_nav_eta";
    
    // Light Navi TTS Info
    String LIGHT_MODE = "light_mode";
    String LIGHT_TTSINFO = "lightnavi_ttsinfo";
    
    // Route Preference
    String PERFERENCE_ID = "perference_id";
    String PERFERENCE_NAME = "perference_name";
    String PERFERENCE_DESC = "perference_desc";
    
    // Route Summary Info
    String LENGTH = "Length";
    String PASSTIME = "PassTime";
    String GASMONEY = "GasMoney";
    String TOLLFEES = "TollFees";
    String PASSMONEY = "PassMoney";
    String RAWLEN = "RawLen";
    String TRAFFICLIGHTCNT = "TrafficLightCnt";
    String LABEL = "Label";
    
    // Search Type
    String SEARCH_TYPE = "search_type";

    /**
     * These are identical to the LIMIT_ keys in JNIRouteGuideKey, so traffic-restriction Bundles
     * use the same entry names under both interfaces.
     */
    String LIMIT_STATUS = "limit_status";
    String LIMIT_DISPLAY_TEXT = "limit_display_text";
    String LIMIT_CITY = "limit_city";
    String LIMIT_CITIES = "limit_cities";

}
