/*
 * Describes one page of search results: a POI list or a city list, tagged by resultType, with the
 * search error code, paging and fold state, network flag and the request that produced it.
 * searchErrorCode uses its own codes, with 0 for success, separate from the RESULT_CODE inherited
 * from BaseResult. searchParam is transient, so Java serialization of a page drops the request and
 * it reads back null.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.struct;

import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;

import java.io.Serializable;
import java.util.ArrayList;

public class PoiResultPage extends BaseResult implements Serializable {
    /**
     * Separate from BaseResult.CODE_OK: a page can have searchErrorCode 0 while isOK() stays false
     * until RESULT_CODE is set.
     */
    public static final int SEARCH_RESULT_CODE_OK = 0;

    public static final int SEARCH_RESULT_CODE_NET_ERR = 1;         //联网请求失败

    public static final int SEARCH_RESULT_CODE_NET_ERR_SWITCH = 2;  //联网请求失败，切换到其他索引

    public static final int SEARCH_RESULT_CODE_NET_NO_RESULT_SWITCH = 3;    //联网请求成功，无结果，切换到其他索引

    public static final int SEARCH_RESULT_CODE_NO_DATA_SWITCH = 4;          //本地没有数据，切换到其他索引

    public static final int SEARCH_RESULT_CODE_NO_RESULT_SWITCH = 5;        //本地查询无结果，切换到其他索引

    public static final int SEARCH_RESULT_CODE_NO_DATA_NO_NET = 6;          //本地无数据，联网不可用

    public static final int SEARCH_RESULT_CODE_INVALID = -1;

    public static final int SEARCH_RESULT_TYPE_POI = 0;     //poi列表

    public static final int SEARCH_RESULT_TYPE_CITY_LIST = 1;   //city列表

    public static final int SEARCH_RESULT_TYPE_POI_CITY = 2;    //poi城市，异地搜索时使用

    public static final int SEARCH_RESULT_TYPE_INVALID = -1;   //未知结果类型

    /**
     * Zero marks the fold index as unset.
     */
    public static final int SEARCH_RESULT_FOLD_INDEX_INVALID = 0;

    public boolean isNetworkConnected = true;           //是否有网

    /**
     * Starts at SearchParam.FROM_INVALID, the same -1 marker SearchParam uses for an unknown
     * origin.
     */
    public int queryType = SearchParam.FROM_INVALID;            //查询类型

    public String url;

    public int searchErrorCode = SEARCH_RESULT_CODE_INVALID;            //搜索错误码

    public int resultType = SEARCH_RESULT_TYPE_INVALID; //搜索结果类型

    public ArrayList<NaviSearchPoi> mSearchPoiList;       //poi结果列表

    public ArrayList<SearchCity> mSearchCityList;    //city结果列表

    public boolean isLastPage = false;  //联网请求的最后一页

    public transient SearchParam searchParam;

    public boolean isDirectJump = false;    //本地直跳选中传递标志

    public int foldCount;          // POI折叠总页数

    public int foldIndex = SEARCH_RESULT_FOLD_INDEX_INVALID;            // POI折叠页面标识

    public PoiResultPage() {
        super();
    }

    /**
     * Stores the request reference without copying, so later changes to that SearchParam show
     * through this page.
     */
    public PoiResultPage(SearchParam request) {
        super();
        this.searchParam = request;
    }

    /**
     * @return true if hasResult, false if no result
     */
    public boolean hasResult() {
        // True when either list is non-null and non-empty; with both null or empty it returns
        // false whatever searchErrorCode holds.
        if ((mSearchPoiList != null && mSearchPoiList.size() > 0)
                || (mSearchCityList != null && mSearchCityList.size() > 0)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "PoiResultPage{" +
                "searchErrorCode=" + searchErrorCode +
                ", resultType=" + resultType +
                ", mSearchPoiList=" + mSearchPoiList +
                ", mSearchCityList=" + mSearchCityList +
                ", isLastPage=" + isLastPage +
                ", searchParam=" + searchParam +
                ", isDirectJump=" + isDirectJump +
                ", foldIndex=" + foldIndex +
                ", foldCount=" + foldCount +
                '}';
    }
}
