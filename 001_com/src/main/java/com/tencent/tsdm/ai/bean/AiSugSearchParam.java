/*
 * Describes a suggestion-search request: search type, user and POI location, POI identity, city,
 * an extra-parameter string and a question filter list.
 */
package com.tencent.tsdm.ai.bean;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.List;

public class AiSugSearchParam {
    /**
     * searchType takes one of the SearchType ints (1, 2 or 3); its default of 0 matches none of
     * them.
     */
    public int searchType;
    public GeoCoordinate userLocation;
    public GeoCoordinate poiLocation;
    public String poiId;
    public String poiName;
    public String source = "";
    public String cityName;
    public int cityCode;
    public String extraParam = "AIdingdang";
    public List<String> questionFilterList; //问题过滤列表

    /**
     * 搜索类型
     */
    public static class SearchType {
        public final static int PELVELIX_SUG_SEARCH = 1;
        public final static int AI_QA_SUG_SEARCH = 2;
        public final static int AI_SEARCH_DEFAULT = 3;
    }
}
