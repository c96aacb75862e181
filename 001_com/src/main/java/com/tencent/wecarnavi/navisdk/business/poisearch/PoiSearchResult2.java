package com.tencent.wecarnavi.navisdk.business.poisearch;

import com.tencent.wecarnavi.navisdk.api.poisearch.SearchErrorInfo;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;

import java.util.ArrayList;

/**
 * 一页poi检索结果：poi列表或候选城市列表
 */
public class PoiSearchResult2 {
    /** 结果码 */
    public int resultCode;
    /** 结果类型：0 poi，1 城市列表，2 行政区 */
    public int resultType;
    /** 检索类型 */
    public int queryType;
    /** poi列表，没有时为null */
    public ArrayList<NaviSearchPoi> poiList;
    /** 城市列表，没有时为null */
    public ArrayList<SearchCity> cityList;
    /** 当前页码 */
    public int pageIndex;
    /** 总页数 */
    public int totalPage;
    /** 是否最后一页 */
    public boolean isLastPage;
    /** 本次检索的参数 */
    public SearchErrorInfo searchParam;
}
