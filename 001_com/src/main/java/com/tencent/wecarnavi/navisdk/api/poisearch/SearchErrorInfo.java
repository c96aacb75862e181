package com.tencent.wecarnavi.navisdk.api.poisearch;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;

/**
 * 一次poi检索的参数，以及检索失败时服务端返回的错误信息
 */
public class SearchErrorInfo {
    /** 检索关键字 */
    public String keyword;
    /** 服务端改写后的检索词 */
    public String query;
    /** 城市编码，"0" 表示全国 */
    public String cityId;
    /** 城市名称 */
    public String cityName;
    /** 是否周边检索 */
    public boolean isNear;
    /** 检索中心点，可为null */
    public LatLng centerPoint;
    /** 检索来源 */
    public int source;
    /** 请求的页码 */
    public int pageNo;
    /** 请求的页数 */
    public int pageCount;
    /** 结果所在页码 */
    public int pageIndex;
    /** 每页最多的poi数 */
    public int pageSize = 10;
    /** 每个poi最多的子点数 */
    public int maxSubPoiCount = 5;
    /** 错误码，"0" 表示成功 */
    public String code;
    /** 错误信息 */
    public String message;
}
