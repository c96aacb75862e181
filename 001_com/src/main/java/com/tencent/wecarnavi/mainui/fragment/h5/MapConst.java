/*
 * Shared constants for the H5 map pages: small int codes for events and commands, string keys for
 * parameters and callback values, method names, map message types from 101 up, and field names and
 * category strings for POI details. PoiListDetailFragment implements this interface so it can use
 * the names unqualified, and MultiScreenManager uses WEB_TAG for its logging.
 */
package com.tencent.wecarnavi.mainui.fragment.h5;

public interface MapConst {
    /**
     * Log tag for this package; PoiListDetailFragment appends its own suffix to it, while
     * MultiScreenManager uses it as it is.
     */
    String WEB_TAG = "X5_chrom_n_h5";

    /**
     * The event and command codes in this block lie between 1 and 12, while the map message types
     * further down start at 101.
     */
    int REFRESH_MAP = 1;

    int NIGHT_MODE = 2;

    int DAY_MODE = 1;

    int GOBACK = 2;

    int CLOSE_WEBVIEW = 3;

    int POI_CLICK = 4;

    int ONPAUSE = 5;

    int ONRESUME = 6;

    int MARKER_CLICKED = 7;

    int NAVI_TO = 8;

    int FAVORITE_STATE_UPDATED = 8;

    int TEAM_TRIP_STATE_UPDATED = 9;

    int SHOW_PAGE = 10;

    int MAP_CLICKED = 10;

    int ANTI_GEO_POINT = 9;

    int EXPAND_WEB = 11;

    int SHOW_TOP = 12;

    int KEYCODE_BACK = 3;

    int KEYCODE_MENU = 4;

    int SEARCH_START = 5;

    int SEARCH_END = 6;

    int CALL_TEL = 7;

    /**
     * String keys for named parameters. Several are plain words such as "type", "title" or "url",
     * and PARAM_AUTH_TYPE has the same text as CALLBACK_PARAM_TYPE, so a key only has meaning
     * together with the object it is read from.
     */
    String PARAM_AUTH_TYPE = "type";
    String PARAM_SEARCH_FROM = "searchFrom";
    String PARAM_SEARCH_PAGE_INDEX = "pageIndex";
    String PARAM_SEARCH_POI_FILTER = "f_buss";
    String PARAM_SEARCH_DISTRICT_ID = "districtID";
    String PARAM_SEARCH_CITY_NAME = "cityName";
    String PARAM_SEARCH_POI_TYPE_NAME = "poiTypeName";
    String PARAM_TITLE = "title";
    String PARAM_POI = "poi";
    String PARAM_URL = "url";
    String PARAM_DEST_POI = "destPoi";
    String PARAM_ORDER_PARAM = "param";
    String PARAM_TEAM_TRIP_STATE = "teamTripState";
    String PARAM_DAY_NIGHT_MODE = "dayNightMode";
    String PARAM_IS_FAVORITE = "isFavorite";
    String PARAM_POI_LIST = "poiList";
    String PARAM_INDEX = "index";
    String PARAM_TARGET_POI = "targetPoi";
    String PARAM_PHONE = "phone";
    String PARAM_HEIGHT = "height";

    String METHOD_SEARCH = "searchByName";
    String METHOD_ON_POI_CLICKED = "onPoiClicked";
    String METHOD_UPDATE_AUTH_PARAM = "updateAuthParam";
    String METHOD_REFRESH_MARKER_INDEX = "refreshMarkerIndex";
    String METHOD_REFRESH_MARKER_ON_MAP = "refreshMarkerOnMap";

    // callback params
    String CALLBACK_VALUE_PARAM_INVALID = "errCode";
    String CALLBACK_PARAM_ERRCODE = "errCode";
    String CALLBACK_PARAM_SKEY = "sKey";
    String CALLBACK_PARAM_NONCE = "nonce";
    String CALLBACK_PARAM_SIG = "sig";
    String CALLBACK_PARAM_USER_ID = "userid";
    String CALLBACK_PARAM_QT = "qt";
    String CALLBACK_PARAM_TYPE = "type";
    String CALLBACK_PARAM_WECAR_ID = "wecarid";

    // Map msg type
    int CHECK_LOAD_H5 = 101;
    int UPDATE_ANTI_GEO_RESULT = 102;
    int WEBVIEW_CREATED = 103;
    int SHOW_MARKER = 104;
    int UPDATE_SEARCH_POI_INFO_RESULT = 105;

    // POI & scene
    String EQUIPMENT_TYPE = "EquipmentType";

    /**
     * Field names inside POI detail data. Some share a literal: PRICE, PARK_PRICE and HOTEL_PRICE
     * are all "price", PARK_TYPE and BRAND_TYPE are "type", and BRAND_NAME and OIL_NAME are
     * "name". The constant name records which object the field is read from, not a different key.
     */
    String AVG_PRICE = "avg_price";
    String PARK_INFO = "park_info";
    String PRICE = "price";
    String PARK_TYPE = "type";
    String PARK_PRICE = "price";
    String PARK_REMAIN_NUM = "leftNum";
    String OIL_PRICE = "oil_price";
    String BRAND_TYPE = "type";
    String BRAND_NAME = "name";
    String OIL_NAME = "name";
    String HOTEL_PRICE = "price";
    String HOTEL_STAR = "hotel_star";
    String AVG_RATING = "avg_rating";
    String CARCHARGE_INFO = "carcharge_info";
    String SCENERY_GRADE = "scenery_grade";
    String TICKET_PRICE = "ticket_price";
    String BUSSINESS_HOUR = "BusineHours";
    String ACTIVITY_NAME = "activityName";
    String TASTE_LEVEL = "taste_level";
    String CATEGORY_INFO = "category_info";
    String GUIDING_PRICE = "guidingprice";
    String PREFER_PRICE = "preferPrice";
    String RETAIL_PRICE = "retailPrice";
    String OLD_PRICE = "oldprice";
    String ORDER_AMOUNT = "orderAmount";
    String POI_INFO = "poiinfo";
    String NEW_RICH = "new_rich";

    String GAS_STATION = "gasstation";
    String CARCHARGE = "carcharge";
    String CARWASH = "carwash";
    String RESTAURANT = "restaurant";
    String HOTEL = "hotel";
    String SCENERY = "scenery";

    // WashCar Page
    String CARWASH_INFO = "carwash_info";
    String ACTIVITY_LIST = "CarWashActivity";

    // 充电桩
    String EQUIPMENT_INFOS = "EquipmentInfos";
    String STATUS = "Status";
    String STATION_TYPE = "StationType";
    String CHARGE_OPEN_STATUS = "OpenStatus";
    String CONNECTOR_INFOS = "ConnectorInfos";

    String CHARGE_FEE = "EASFee";
}
