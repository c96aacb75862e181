/*
 * Collects the inputs of a POI search: search mode, keyword, district, center and radius, paging,
 * sorting and result counts, plus where the request came from and the listener meant to receive
 * results. Every field is public with its default set at declaration, so a bare new SearchParam()
 * already means search by name, page 1, 10 POIs, 100 cities, 4 sub-POIs, ascending distance order.
 * getSearchBundle returns a new empty Bundle on each call and reads none of these fields.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.struct;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarspeech.protocols.wecar.poisearch.SearchPoiResultListener;

public class SearchParam {

    public static final int SORT_TYPE_BY_DISTANCE = 1;      //默认为距离排序模态

    public static final int SORT_TYPE_BY_COMMENT = 2;

    public static final int SORT_TYPE_BY_LEVEL = 3;

    /**
     * Each search type sits in its own bit, 0x1, 0x2, 0x4 and 0x8.
     */
    public static final int SEARCH_BY_NAME = 0x00000001;      //按名称搜索

    public static final int SEARCH_BY_RECT = 0x00000002;      //按矩形搜索

    public static final int SEARCH_BY_POS = 0x00000004;       //按位置搜索

    public static final int SEARCH_BY_POI_TYPE = 0x00000008;      //按POI类型搜索

    /**
     * Also the default of PoiResultPage.queryType.
     */
    public static final int FROM_INVALID = -1; //无效类型

    public static final int FROM_SUG = 1;        //联想词搜索

    public static final int FROM_SPEECH = 2;    //语音搜索

    public static final int FROM_SEARCH_DESTINATION = 3; //城市内页搜索

    public static final int FROM_ROUTE_PLAN = 4;   //算路词搜索

    public static final int FROM_NEARBY = 5;    //附近搜索

    public static final int FROM_FAVORITE = 6;  //收藏词搜索

    public static final int FROM_EXTERNAL = 7;  //第三方语音发起的搜索

    public static final int FROM_HISTORY = 8;  //历史记录回填搜索

    public int searchType = SEARCH_BY_NAME;     // 搜索方式，默认为名称

    public String districtName;         // 市或简称

    public String districtID;

    public String name;     // 关键字

    public LatLng pos = null;       // 中心点位置

    public LatLng centerPos = null; // 可空，中心点位置

    /**
     * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, so an unset radius is tiny
     * but positive, not negative.
     */
    public double radius = Double.MIN_VALUE;        // 半径

    public String poiTypeName;

    public int poiTypeId;           // POI类型

    public int poiCnt = 10;           // POI显示个数

    public int cityCnt = 100;           // 城市显示个数

    public int subPoiCnt = 4;      // 子POI显示个数

    /**
     * Pages are numbered from 1 by default.
     */
    public int pageIndex = 1;          // 页码

    public int sortType = SORT_TYPE_BY_DISTANCE;            // 排序类型

    public boolean isAscend = true;               // 排序方法是否升序

    public boolean isThisDistrictOnly = false;

    public SearchPoiResultListener mResultListener;

    public int searchFrom = FROM_INVALID;

    public SearchParam() {
    }

    /**
     * All other fields keep their declared defaults.
     */
    public SearchParam(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Replaces any listener set earlier; passing null clears it.
     */
    public void listener(SearchPoiResultListener listener) {
        this.mResultListener = listener;
    }

    /**
     * 获取POI请求参数。
     *
     * @return Bundle
     */
    public Bundle getSearchBundle() {
        return new Bundle();
    }

    /**
     * Leaves out isThisDistrictOnly, searchFrom and the listener, and wraps every value, numbers
     * included, in single quotes.
     */
    @Override
    public String toString() {
        return "SearchParam{"
                + "searchType='" + searchType + '\''
                + ", districtName='" + districtName + '\''
                + ", districtID='" + districtID + '\''
                + ", name='" + name + '\''
                + ", pos='" + pos + '\''
                + ", centerPos='" + centerPos + '\''
                + ", radius='" + radius + '\''
                + ", poiTypeName='" + poiTypeName + '\''
                + ", poiTypeId='" + poiTypeId + '\''
                + ", poiCnt='" + poiCnt + '\''
                + ", cityCnt='" + cityCnt + '\''
                + ", subPoiCnt='" + subPoiCnt + '\''
                + ", pageIndex='" + pageIndex + '\''
                + ", sortType='" + sortType + '\''
                + ", isAscend='" + isAscend + '\'' + '}';
    }
}
