package com.tencent.wecarnavi.navisdk.minisdk.jni.poisearch;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNIKey;

/**
 * Bundle keys and mode constants passed to and read from the JNISearchIF native calls; the native
 * side matches keys by exact string, so renaming a value breaks the exchange silently.
 */
public interface JNISearchKey extends BaseJNIKey {

    /** bundle key in: 查询类型。 **/
    public final static String POI_QUERY_TYPE = "poiQueryType"; 
    /** bundle key in: 查询poi类型的链接信息。 **/
    public final static String POI_RESULT_STR_URL = "strURL";
    /** bundle key in: 查询poi类型的tab信息。 **/
    public final static String POI_RESULT_STR_TABS = "strTabs";
    /** bundle key in: 过滤参数。 **/
    public final static String POI_RESULT_STR_FILTER = "strFilter";
    /** bundle key in: 返回结果的折叠个数。 **/
    public final static String POI_RESULT_FOLD_COUNT = "foldCount";
    /** bundle key in: 返回结果的折叠起始位置。 **/
    public final static String POI_RESULT_FOLD_INDEX = "foldIndex";
    /** bundle key in: 返回结果是否进行直接跳转。 **/
    public final static String POI_RESULT_DIRECT_JUMP = "bDirectJump";
    
    /** bundle key in POI_INFO_ARRAYLIST : atom为basic的List。 **/
    public final static String POI_INFO_ARRAYLIST = "poiArraylist";
    /** bundle key in POI_CITY_ARRAYLIST : atom为city的List。 **/
    public final static String POI_CITY_ARRAYLIST = "poiCityArraylist";
    
    // poi搜索的输入参数
    /** bundle key for search condition: 辅助参数。 **/
    public final static String SEARCH_CONDITION_ASSIST_PARAM = "strAssistParam";
    /** bundle key for search condition: 查询poi的类型。 **/
    public final static String SEARCH_CONDITION_POI_TYPE = "poiType";
    
    /** bundle LIMIT_CITY_ID 限行城市id **/
    public final static String LIMIT_CITY_ID = "limit_city_id";
    /** bundle LIMIT_CITY_NAME 城市名 **/
    public final static String LIMIT_CITY_NAME = "limit_city_name";
    /** bundle LIMIT_CITY_URL 尾号和假期的url地址. **/
    public final static String LIMIT_CITY_URL = "limit_city_url";
    /** bundle LIMIT_CITY_URL_1 批量查询的url地址 **/
    public final static String LIMIT_CITY_URL_1 = "limit_city_url_1";
    /** bundle POI_INFO_RICH_INFO 尾号查询返回 **/
    public final static String POI_INFO_RICH_INFO = "richInfo";
    /** bundle CAR_NUMBER 查询尾号 **/
    public final static String CAR_NUMBER = "car_number";
    /** bundle ZOOM_LEVEL 级别 **/
    public final static String ZOOM_LEVEL = "zoom_level";

    // search condition bundle key
    /** bundle key for search condition: 当前城市id */
    public final static String CUR_CITYID = "cur_cityid";
    
    /**
     * bundle key for search condition: whether a direct search is requested; it shares the
     * search-condition bundle with the keys below.
     */
    public final static String SEARCH_CONDITION_NEED_DIRECT_SEARCH = "needDirectSearch";
    /** bundle key for search condition: 是否只查询本行政区。 **/
    public final static String SEARCH_CONDITION_IS_THIS_DISTRICT_ONLY = "isThisDistrictOnly";
    /** bundle key for search condition: 查询周边目的地的类型。 **/
    public final static String SEARCH_CONDITION_PARAM_EX = "paramEx";
    /** bundle key for search condition: poiId。 **/
    public final static String SEARCH_CONDITION_POI_ID = "poiId";
    /** bundle key for search condition: 当前的路线uuid，用于路线附近的搜索的条件。 **/
    public final static String SEARCH_CONDITION_ROUTE_ID = "route_id";
    /** bundle key for search condition: 点位参数，搜索是以点为中心的条件。 **/
    public final static String SEARCH_POS_X = "pos_x";
    /** bundle key for search condition: 点位参数，搜索是以点为中心的条件。 **/
    public final static String SEARCH_POS_Y = "pos_y";
    /** bundle key for search condition: 点位参数，搜索是以点为中心的条件。 **/
    public final static String SEARCH_CENTER_POS_X = "center_pos_x";
    /** bundle key for search condition: 点位参数，搜索是以点为中心的条件。 **/
    public final static String SEARCH_CENTER_POS_Y = "center_pos_y";
    /**
     * bundle key for search condition: location point X, kept apart from the search center and the
     * end point.
     */
    public final static String SEARCH_LOC_POS_X = "loc_pos_x";
    /**
     * bundle key for search condition: location point Y, paired with SEARCH_LOC_POS_X.
     */
    public final static String SEARCH_LOC_POS_Y = "loc_pos_y";
    /** bundle key for search condition: 点位参数，搜索是以点为中心的条件。 **/
    public final static String SEARCH_END_POS_X = "end_pos_x";
    /** bundle key for search condition: 点位参数，搜索是以点为中心的条件。 **/
    public final static String SEARCH_END_POS_Y = "end_pos_y";
    /** bundle key for search condition: 搜索条件中的类型。 **/
    public final static String SEARCH_CONDITION_TYPE = "type";
    /** bundle key for search condition: DISTRICTID。 **/
    public final static String SEARCH_CONDITION_DISTRICTID = "districtID";
    /** bundle key for search condition: DISTRICTNAME。 **/
    public final static String SEARCH_CONDITION_DISTRICTNAME = "districtName";
    /** bundle key for search condition: POITYPEID。 **/
    public final static String SEARCH_CONDITION_POITYPEID = "poiTypeId";
    /** bundle key for search condition: POITYPENAME。 **/
    public final static String SEARCH_CONDITION_POITYPENAME = "poiTypeName";
    /** bundle key for search condition: name。 **/
    public final static String SEARCH_CONDITION_NAME = "name";
    /** bundle key for search condition: rightdown_x。 **/
    public final static String SEARCH_RECT_RIGHTDOWN_X = "rightDown_x";
    /** bundle key for search condition: rightDown_y。 **/
    public final static String SEARCH_RECT_RIGHTDOWN_Y = "rightDown_y";
    /** bundle key for search condition: leftup_x。 **/
    public final static String SEARCH_RECT_LEFTUP_X = "leftUp_x";
    /** bundle key for search condition: leftup_y。 **/
    public final static String SEARCH_RECT_LEFTUP_Y = "leftUp_y";
    /** bundle key for search condition: is_ascend 是否升序。 **/
    public final static String SEARCH_CONDITION_IS_ASCEND = "is_ascend";
    /** bundle key for search condition: sort_type 排序类型。 **/
    public final static String SEARCH_CONDITION_SORT_TYPE = "sort_type";
    /** bundle key for search condition: radius 搜索半径。 **/
    public final static String SEARCH_CONDITION_RADIUS = "radius";
    /** bundle key for search condition: 指定圆形区域的中心点坐标 X 坐标。 **/
    public final static String SEARCH_CIRCLE_REGION_CENTERPOINT_X = "circle_region_x";
    /** bundle key for search condition: 指定圆形区域的中心点坐标 Y 坐标。 **/
    public final static String SEARCH_CIRCLE_REGION_CENTERPOINT_Y = "circle_region_y";
    /** bundle key for search condition: 指定圆形区域的半径。 **/
    public final static String SEARCH_CIRCLE_REGION_RADIUS = "circle_region_radius";
    /** bundle key for search condition: PageIndex。 **/
    public final static String SEARCH_CONDITION_PAGEINDEX = "pageIndex";
    /** bundle key for search condition: POICNT。 **/
    public final static String SEARCH_CONDITION_POI_CNT = "poiCnt";
    /** bundle key for search condition: CITYCNT。 **/
    public final static String SEARCH_CONDITION_CITY_CNT = "cityCnt";
    /** bundle key for search condition: SUBPOICNT。 **/
    public final static String SEARCH_CONDITION_SUB_POI_CNT = "subPoiCnt";
    /** bundle key for search condition: 是否禁止查询时扩大半径: iDisableExpandRadius。 **/
    public final static String SEARCH_CONDITION_DISABLE_EXPAND_RADIUS = "iDisableExpandRadius";

    //search suggestion keys
	public final static String SEARCH_CONDITION_SUG_TYPE = "sugType";

	/**
	 * Suggestion queries reuse the search-condition key, so both read the same "name" entry.
	 */
	public final static String SEARCH_SUG_CONDITION_NAME = SEARCH_CONDITION_NAME;

	/**
	 * Reuses the search-condition key, so the value is "districtName" as well.
	 */
	public final static String SEARCH_SUG_CONDITION_DISTRICTNAME = SEARCH_CONDITION_DISTRICTNAME;

	/**
	 * Unlike SEARCH_CONDITION_DISTRICTID ("districtID"), this key is "districtId" with lowercase
	 * d; the two are not interchangeable.
	 */
	public final static String SEARCH_SUG_CONDITION_DISTRICTID = "districtId";

	/**
	 * Reuses the search-condition key "subPoiCnt".
	 */
	public final static String SEARCH_SUG_CONDITION_SUB_POI_CNT = SEARCH_CONDITION_SUB_POI_CNT;

	/**
	 * Reuses the search-condition key "pageIndex".
	 */
	public final static String SEARCH_SUG_CONDITION_PAGEINDEX = SEARCH_CONDITION_PAGEINDEX;

	/**
	 * Reuses the search-condition key "poiCnt".
	 */
	public final static String SEARCH_SUG_CONDITION_POI_CNT = SEARCH_CONDITION_POI_CNT;

    /**
     * bundle key for suggestion condition: whether to restrict suggestions to the current city.
     */
    public final static String SEARCH_SUG_CONDITION_IS_CURRENT_CITY = "isCurrentCity";

    // poi info bundle key
    /** bundle key POI_INFO_POIID In POI_INFO poi的id。 **/
    public final static String POI_INFO_POIID = "poiID";
    /** bundle key POI_INFO_POINAME In POI_INFO poi的名称。 **/
    public final static String POI_INFO_POINAME = "poiName";
    /** bundle key POI_INFO_POI_ALIAS_NAME In POI_INFO poi的别名。 **/
    public final static String POI_INFO_POI_ALIAS_NAME = "poiAliasName";
    /** bundle key POI_INFO_POITYPE In POI_INFO poi的类型。 **/
    public final static String POI_INFO_POITYPE = "poiType";
    /** bundle key POI_INFO_TYPE In POI_INFO poi排列的type。 **/
    public final static String POI_INFO_TYPE = "nRoutePoiType";
    /** bundle key POI_INFO_DISTRICTID In POI_INFO 地点所属的行政区ID。 **/
    public final static String POI_INFO_DISTRICTID = "districtID";
    /** bundle key POI_INFO_COORDINATE_X In POI_INFO poi的X坐标。 **/
    public final static String POI_INFO_COORDINATE_X = "coordinate_x";
    /** bundle key POI_INFO_COORDINATE_Y In POI_INFO poi的Y坐标。 **/
    public final static String POI_INFO_COORDINATE_Y = "coordinate_y";
    /** bundle key POI_INFO_STREET In POI_INFO POI的街道。 **/
    public final static String POI_INFO_STREET = "poiInfoStreet";
    /** bundle key POI_INFO_STREET_NO In POI_INFO POI的门牌号。 **/
    public final static String POI_INFO_STREET_NO = "poiInfoStreetNO";
    /** bundle key POI_INFO_VILLAGE In POI_INFO POI的自然村。 **/
    public final static String POI_INFO_VILLAGE = "poiInfoVillage";
    /** bundle key POI_INFO_NATION In POI_INFO 地点所属国家名。 **/
    public final static String POI_INFO_NATION = "poiInfoNation";
    /** bundle key POI_INFO_PROVINCE In POI_INFO 地点所属的省名。 **/
    public final static String POI_INFO_PROVINCE = "poiInfoProvince";
    /** bundle key POI_INFO_CITY In POI_INFO 地点所属的城市名。 **/
    public final static String POI_INFO_CITY = "poiInfoCity";
    /** bundle key POI_INFO_CITY_NAME In POI_INFO 地点所属的城市名 **/
    public final static String POI_INFO_CITY_NAME = "poiInfoCityName";
        /** bundle key POI_INFO_CITY_CODE In POI_INFO 地点所属的城市city_id **/
    public final static String POI_INFO_CITY_CODE = "poiInfoCityCode";
    /** bundle key POI_INFO_DISTRICT In POI_INFO 地点所属的行政区名。 **/
    public final static String POI_INFO_DISTRICT = "poiInfoDistrict";
    /** bundle key POI_INFO_DISTANCETOCENTER In POI_INFO 到中心点的距离。 **/
    public final static String POI_INFO_DISTANCETOCENTER = "distanceToCenter";
    /** bundle key POI_INFO_TELEPHONE In POI_INFO POI的电话。
     * 当poi存在多个电话时用逗号分割*/
    public final static String POI_INFO_TELEPHONE = "telephone";
    /**
     * bundle key In POI_INFO: poi classes; the same string is used by SUG_POI_INFO_CLASSES.
     */
    public final static String POI_INFO_POI_CLASSES = "poiClasses";
    /**
     * bundle key In POI_INFO: town name.
     */
    public final static String POI_INFO_TOWN = "poiInfoTown";
    /**
     * bundle key In POI_INFO: whether this result is the last page, for paging with
     * SEARCH_CONDITION_PAGEINDEX.
     */
    public final static String POI_INFO_LAST_PAGE = "isLastPage";
    /**
     * bundle key In POI_INFO: arrival time.
     */
    public final static String POI_INFO_ARRIVE_TIME = "arriveTime";
    /**
     * bundle key In POI_INFO: total time.
     */
    public final static String POI_INFO_TOTAL_TIME = "totalTime";
    /**
     * bundle key In POI_INFO: navigation X coordinate, separate from POI_INFO_COORDINATE_X.
     */
    public final static String POI_INFO_NAVI_COORDINATE_X = "navi_coordinate_x";
    /**
     * bundle key In POI_INFO: navigation Y coordinate, paired with POI_INFO_NAVI_COORDINATE_X.
     */
    public final static String POI_INFO_NAVI_COORDINATE_Y = "navi_coordinate_y";
    /**
     * bundle key In POI_INFO: address text.
     */
    public final static String POI_INFO_ADDRESS = "address";
    /**
     * bundle key In POI_INFO: address token.
     */
    public final static String POI_INFO_ADDR_TOKEN = "addrToken";
    /**
     * bundle key In POI_INFO: name token.
     */
    public final static String POI_INFO_NAME_TOKEN = "nameToken";
    /**
     * bundle key In POI_INFO: number of sub pois, matching the entries under
     * POI_INFO_SUB_POI_LIST.
     */
    public final static String POI_INFO_SUB_POI_COUNT = "subPoiCount";
    /** bundle key POI_INFO_SUB_POI_LIST In POI_INFO POI的子poi列表。 **/
    public final static String POI_INFO_SUB_POI_LIST = "subPoiList";
    
    /** bundle key POI_SEARCH_RESULT_TYPE In GetPoiResultOrSugCallBack call back错误码类型 **/
    public final static String POI_SEARCH_RESULT_TYPE = "resultType";
    
    /** bundle key POI_SEARCH_RESULT_CODE In GetPoiResultOrSugCallBack call back错误码 **/
    public final static String POI_SEARCH_RESULT_CODE = "resultCode";

    /** bundle key POI_DISTRICT_ID In GetPoiResultOrSugCallBack call back的POI 行政区 **/
    public final static String POI_DISTRICT_ID = "districtID";

    /** bundle key POI_CITY_NAME In GetPoiResultOrSugCallBack call back的POI 行政区 对应的城市名 **/
    public final static String POI_CITY_NAME = "cityName";

    /** bundle key POI_CITY_POI_COUNT In GetPoiResultOrSugCallBack call back的POI 行政区 POI 计数 **/
    public final static String POI_CITY_POI_COUNT = "cityPoiCount";
    
    // poi类别的提示信息
    public final static String SUG_POI_INFO_POINAME = "poiName";
    /**
     * Suggestion result keys; several strings equal POI_INFO keys ("poiName", "poiID",
     * "coordinate_x", "subPoiList"), so one bundle cannot carry both meanings at once.
     */
    public final static String SUG_POI_INFO_TYPE = "type";
    /**
     * Suggestion result: district name.
     */
    public final static String SUG_POI_INFO_DISTRICTNAME = "districtName";
    /**
     * Suggestion result: city name, same string as POI_CITY_NAME.
     */
    public final static String SUG_POI_INFO_CITYNAME = "cityName";
    /**
     * Suggestion result: province name.
     */
    public final static String SUG_POI_INFO_PROVINCENAME = "provinceName";
    /**
     * Suggestion result: district id, same string as POI_INFO_DISTRICTID.
     */
    public final static String SUG_POI_INFO_DISTRICTID = "districtID";
    /**
     * Suggestion result: poi rich info, distinct from POI_INFO_RICH_INFO ("richInfo").
     */
    public final static String SUG_POI_INFO_POI_RICHINFO = "poiRichInfo";
    /**
     * Suggestion result: sub poi list.
     */
    public final static String SUG_POI_INFO_SUB_POI_LIST = "subPoiList";
    /**
     * Suggestion result: name shown to the user, separate from the poi name.
     */
    public final static String SUG_POI_INFO_POISHOWNAME = "poiShowName";
    /**
     * Suggestion result: poi id.
     */
    public final static String SUG_POI_INFO_POIID = "poiID";
    /**
     * Suggestion result: poi classes list.
     */
    public final static String SUG_POI_INFO_CLASSES = "poiClasses";
    /**
     * Suggestion result: single poi class.
     */
    public final static String SUG_POI_INFO_CLASS = "poiClass";
    /**
     * Suggestion result: X coordinate.
     */
    public final static String SUG_POI_INFO_COORDINATE_X = "coordinate_x";
    /**
     * Suggestion result: Y coordinate.
     */
    public final static String SUG_POI_INFO_COORDINATE_Y = "coordinate_y";
    
    //search mode
	public final static int SEARCH_BY_NAME = 0x1;
	/**
	 * Search modes are single bits, so they can be OR-combined; for example name plus rect is 0x1
	 * | 0x2 = 0x3.
	 */
	public final static int SEARCH_BY_RECT = 0x2;
	/**
	 * Position search bit, 0x4.
	 */
	public final static int SEARCH_BY_POS = 0x4;
	/**
	 * Poi type search bit, 0x8.
	 */
	public final static int SEARCH_BY_POI_TYPE = 0x8;
	/**
	 * Route search bit, 0x10, used with SEARCH_CONDITION_ROUTE_ID.
	 */
	public final static int SEARCH_BY_ROUTE = 0x10;
	
    //排序类型
	public static final int SORT_TYPE_BY_DISTANCE = 0x1;
	/**
	 * Sort types are plain sequential values, not bits; only one can be set at a time.
	 */
	public static final int SORT_TYPE_BY_COMMENT = 0x2;
	/**
	 * Sort by level, 0x3; this is not the OR of the other two sort types.
	 */
	public static final int SORT_TYPE_BY_LEVEL = 0x3;
	
   // 充电桩的条件检索关键字
    /** 用于订单号cid. **/
    public final static String PILE_REQUEST_ID = "pile_request_id";
    /** 品牌索引.**/
    public final static String PILE_BRAND_ID = "pile_brand_id";
    /** x左下标.**/
    public final static String PILE_BLOCK_X = "pile_block_x";
    /** y下标.**/
    public final static String PILE_BLOCK_Y = "pile_block_y";
    /** 可以使用的充电桩列表，其元素的bundle格式如下.**/
    public final static String CHARGINGPILE_LIST_KEY = "charging_pile_list";
    /** id key. **/
    public final static String CHARGINGPILE_ID = "id";
    /**tid key.**/
    public final static String CHARGINGPILE_TID = "tid";
    /**x key.**/
    public final static String CHARGINGPILE_X = "x";
    /**y key.**/
    public final static String CHARGINGPILE_Y = "y";
    /**sz key.**/
    public final static String CHARGINGPILE_SZ = "sz";
    
    // 根据位置定位的行政区信息
    /** 省名. **/
    public final static String DISTRICT_INFO_PROVINCE_NAME = "province_name";
    /** 城市名.**/
    public final static String DISTRICT_INFO_CITY_NAME = "city_name";
    /** 行政区名.**/
    public final static String DISTRICT_INFO_DISTRICT_NAME = "district_name";
    /** 名称.**/
    public final static String DISTRICT_INFO_NAME = "name";
    /** 城市id.**/
    public final static String DISTRICT_INFO_CITY_ID = "cityID";
    /** 行政区id.**/
    public final static String DISTRICT_INFO_DISTRICT_ID = "districtID";
    /** 省id.**/
    public final static String DISTRICT_INFO_PROVINCE_ID = "provinceID";
    /** 中心点X坐标.**/
    public final static String DISTRICT_INFO_CENTERPOINT_X = "centerPoint_x";
    /** 中心点Y坐标.**/
    public final static String DISTRICT_INFO_CENTERPOINT_Y = "centerPoint_y";
    /** 类型.**/
    public final static String DISTRICT_INFO_TYPE = "type";
}
