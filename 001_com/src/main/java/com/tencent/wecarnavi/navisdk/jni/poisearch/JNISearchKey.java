/*
 * Bundle key strings and int codes for search: suggestion conditions and results, district info,
 * search conditions, POI results, city groupings, limit city data, search types, positions,
 * regions and sort types. Many keys share a value; for example, "name" and "districtID" appear in
 * several groups. Each group therefore belongs in its own Bundle, because putting two same-valued
 * keys in one Bundle keeps only the last one written.
 */
package com.tencent.wecarnavi.navisdk.jni.poisearch;

import com.tencent.wecarnavi.navisdk.jni.BaseJNIKey;

public interface JNISearchKey extends BaseJNIKey
{    
    //IBaseSrchService::SugCondition
    public static final String SEARCH_SUG_CONDITION_NAME = "name";
    public static final String SEARCH_SUG_CONDITION_PAGEINDEX = "pageIndex";
    public static final String SEARCH_SUG_CONDITION_POI_CNT = "poiCnt";
    /**
     * Its value "districtId" differs in case from the "districtID" used by the other groups, and
     * Bundle keys are case sensitive.
     */
    public static final String SEARCH_SUG_CONDITION_DISTRICTID = "districtId";
    public static final String SEARCH_SUG_CONDITION_DISTRICTNAME = "districtName";
    
    /*上次搜索的城市ID*/
    public static final String CUR_CITYID = "cur_cityid"; 
    
    //IBaseSrchService::SugPoiInfo
    public static final String SUG_POI_INFO_POINAME = "poiName";
    /**
     * Suggestion POI keys share "poiName", "poiID", "districtName" and "cityName" with other
     * groups.
     */
    public static final String SUG_POI_INFO_POIID = "poiID";
    public static final String SUG_POI_INFO_COORDINATE_X = "coordinate_x";
    public static final String SUG_POI_INFO_COORDINATE_Y = "coordinate_y";
    public static final String SUG_POI_INFO_DISTRICTID = "districtID";
    public static final String SUG_POI_INFO_DISTRICTNAME = "districtName";
    
    public static final String SUG_POI_INFO_CITYNAME = "cityName";
    public static final String SUG_POI_INFO_PROVINCENAME = "provinceName";
    /**
     * SUG_POI_INFO_TYPE, DISTRICT_INFO_TYPE and SEARCH_CONDITION_TYPE all map to "type".
     */
    public static final String SUG_POI_INFO_TYPE = "type";
    
    public static final String SUG_POI_INFO_POISHOWNAME = "poiShowName";
    
    
    //搜索区域相关结构体 IBaseSrchService::DistrictInfo
    public static final String DISTRICT_INFO_NAME = "name";
    /**
     * District info keys split the centre point into _x and _y entries, as the POI keys do with
     * coordinate_x and coordinate_y.
     */
    public static final String DISTRICT_INFO_DISTRICT_ID = "districtID";
    public static final String DISTRICT_INFO_CENTERPOINT_X = "centerPoint_x";
    public static final String DISTRICT_INFO_CENTERPOINT_Y = "centerPoint_y";
    public static final String DISTRICT_INFO_PROVINCE_ID = "provinceID";
    public static final String DISTRICT_INFO_PROVINCE_NAME = "province_name";
    public static final String DISTRICT_INFO_CITY_ID = "cityID";
    public static final String DISTRICT_INFO_CITY_NAME = "city_name";
    public static final String DISTRICT_INFO_DISTRICT_NAME = "district_name";
    public static final String DISTRICT_INFO_TYPE = "type";

    
    /* PoiArrivePara::filterCondition */
    public static final String SEARCH_CONDITION_TYPE = "type";
    public static final String SEARCH_CONDITION_DISTRICTID = "districtID";
    public static final String SEARCH_CONDITION_DISTRICTNAME = "districtName";
    public static final String SEARCH_CONDITION_ROUTE_ID = "route_id";
    public static final String SEARCH_CONDITION_NAME = "name";  
    public static final String SEARCH_CONDITION_PAGEINDEX = "pageIndex";
    public static final String SEARCH_CONDITION_POI_CNT = "poiCnt";
    public static final String SEARCH_CONDITION_SUB_POI_CNT = "subPoiCnt";
    public static final String SEARCH_CONDITION_IS_ASCEND = "is_ascend";
    public static final String SEARCH_CONDITION_SORT_TYPE = "sort_type";
    public static final String SEARCH_CONDITION_POITYPEID = "poiTypeId";
    public static final String SEARCH_CONDITION_POITYPENAME = "poiTypeName";
    /**
     * This radius key is separate from circle_region_radius below, and the two values differ, so
     * they are not interchangeable.
     */
    public static final String SEARCH_CONDITION_RADIUS = "radius";
    public static final String SEARCH_CONDITION_IS_THIS_DISTRICT_ONLY = "isThisDistrictOnly";
    public static final String SEARCH_CONDITION_CITY_CNT = "cityCnt";
  
    /* for car number */
    public static final String CAR_NUMBER = "car_number";
    
    
    /* PoiInfo */
    public static final String POI_INFO_ARRAYLIST = "poiArraylist";
    /**
     * POI info reuses the coordinate_x and coordinate_y values of the suggestion keys, and adds
     * navi_coordinate_x and navi_coordinate_y as a second pair.
     */
    public static final String POI_INFO_COORDINATE_X = "coordinate_x";
    public static final String POI_INFO_COORDINATE_Y = "coordinate_y";
    public static final String POI_INFO_POIID = "poiID";
    public static final String POI_INFO_POINAME = "poiName";
    public static final String POI_INFO_POITYPE = "poiType";
    /**
     * POI_INFO_TYPE maps to "nRoutePoiType", not to "poiType", which belongs to POI_INFO_POITYPE.
     */
    public static final String POI_INFO_TYPE = "nRoutePoiType";
    public static final String POI_INFO_DISTRICTID = "districtID";
    public static final String POI_INFO_DISTANCETOCENTER = "distanceToCenter";
    public static final String POI_INFO_ADDRESS = "address";
    public static final String POI_INFO_TOTAL_TIME = "totalTime";
    public static final String POI_INFO_ARRIVE_TIME = "arriveTime";
    public static final String POI_INFO_TELEPHONE = "telephone";
    public static final String POI_INFO_POI_CLASSES = "poiClasses";
    public static final String POI_INFO_NAVI_COORDINATE_X = "navi_coordinate_x";
    public static final String POI_INFO_NAVI_COORDINATE_Y = "navi_coordinate_y";
    public static final String POI_INFO_POI_ALIAS_NAME = "poiAliasName";
    /**
     * The sub POI list has its own count key, separate from the search condition key subPoiCnt.
     */
    public static final String POI_INFO_SUB_POI_LIST = "subPoiList";
    public static final String POI_INFO_SUB_POI_COUNT = "subPoiCount";
    public static final String POI_INFO_LAST_PAGE =  "isLastPage";
    
    
    /*PoiCityInfoArrayList */
    public static final String POI_CITY_ARRAYLIST = "poiCityArraylist";
    /**
     * City grouping keys reuse "cityName" and "districtID", so they go in Bundles apart from
     * suggestion and POI data.
     */
    public static final String POI_CITY_NAME = "cityName";
    public static final String POI_CITY_POI_COUNT = "cityPoiCount";
    public static final String POI_DISTRICT_ID = "districtID";
    
    /* PoiSearchResult */
    public static final String POI_SEARCH_RESULT_TYPE = "resultType";
    public static final String POI_SEARCH_RESULT_CODE = "resultCode";
    public static final String POI_RESULT_FOLD_COUNT = "foldCount";
    public static final String POI_RESULT_FOLD_INDEX = "foldIndex";
    public static final String POI_RESULT_DIRECT_JUMP = "bDirectJump";
    
    public static final String LIMIT_CITY_NAME = "limit_city_name";
    public static final String LIMIT_CITY_URL = "limit_city_url";
    public static final String LIMIT_CITY_URL_1 = "limit_city_url_1";
    /**
     * Limit city keys include two URL entries, limit_city_url and limit_city_url_1.
     */
    public static final String LIMIT_CITY_ID = "limit_city_id";
    

    /* 搜索类型的常量定义 */
    static final int SEARCH_BY_NAME = 1;
    /**
     * The search type codes double from 1 to 16, so each is a separate bit: SEARCH_BY_NAME |
     * SEARCH_BY_POS gives 5, and value & SEARCH_BY_POS tests for one of them.
     */
    static final int SEARCH_BY_RECT = 2;
    static final int SEARCH_BY_POS = 4;
    static final int SEARCH_BY_POI_TYPE = 8;
    static final int SEARCH_BY_ROUTE = 16;
    
    /* 用于沿途搜索，请搜索中心点坐标 */
    static final String SEARCH_CENTER_POS_X = "center_pos_x";
    static final String SEARCH_CENTER_POS_Y = "center_pos_y";
    
    /* 用于沿途搜索，请搜索中转点或终点坐标 */
    static final String SEARCH_LOC_POS_X = "loc_pos_x";
    /**
     * Location and end point keys come in x and y pairs, the same split the center keys use.
     */
    static final String SEARCH_LOC_POS_Y = "loc_pos_y";
    static final String SEARCH_END_POS_X = "end_pos_x";
    static final String SEARCH_END_POS_Y = "end_pos_y";
    
    /* 用于POI搜索，请搜索点坐标 */
    static final String SEARCH_POS_X = "pos_x";
    static final String SEARCH_POS_Y = "pos_y";
    
    /* 用于设置圆形搜索区域参数 */
    static final String SEARCH_CIRCLE_REGION_CENTERPOINT_X = "circle_region_x";
    static final String SEARCH_CIRCLE_REGION_CENTERPOINT_Y = "circle_region_y";
    /**
     * Circle region keys need a centre x, a centre y and a radius together.
     */
    static final String SEARCH_CIRCLE_REGION_RADIUS = "circle_region_radius";


    /* 用于设置矩形搜索区域参数 */
    static final String SEARCH_RECT_LEFTUP_X = "leftUp_x";
    static final String SEARCH_RECT_LEFTUP_Y = "leftUp_y";
    /**
     * A rectangle is given by its left-up and right-down corners, four values in all.
     */
    static final String SEARCH_RECT_RIGHTDOWN_X = "rightDown_x";
    static final String SEARCH_RECT_RIGHTDOWN_Y = "rightDown_y";
    
    /* 基于排序的搜索才会用的关键字  */
    static final int SORT_TYPE_BY_DISTANCE = 1;
    /**
     * Sort codes run 1, 2, 3 rather than as bits, so only one can be chosen at a time; ORing 1 and
     * 2 gives 3, which is SORT_TYPE_BY_LEVEL.
     */
    static final int SORT_TYPE_BY_COMMENT = 2;
    static final int SORT_TYPE_BY_LEVEL = 3;
    
    
}
