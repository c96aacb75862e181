/*
 * State of the POI panel during guidance. It holds whether the panel adds a pass node, deletes one
 * or updates the destination, plus the search keyword, flattened results, selected index, current
 * POI, overlay keys, and flags asking for init or uninit.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.model.bean;

import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.compositeui.map.overlay.PoiExtraKeys;

import java.util.List;

public class RGPoiInfo extends RGBaseInfo {

    public enum PoiType {
        SET_PASS_NODE,          // 设置经过点
        DELETE_PASS_NODE,       // 删除经过点
        UPDATE_DEST             // 更新目的地(方案)
    }

    /**
     * Hides the inherited field with a default of false. Code reading through an RGBaseInfo
     * reference sees the base field, which defaults to true.
     */
    public boolean isVisiable = false;

    /**
     * 展示类型
     */
    public PoiType type = PoiType.SET_PASS_NODE;

    /**
     * 道路搜索类型
     */
    public int roadSearchType;

    public boolean isRoadSearch() {
        // A roadSearchType of 0 counts as road search; any other value does not.
        return roadSearchType == 0;
    }

    /**
     * 当前选择Poi的index
     */
    public int currentSelectIndex;

    /**
     * 搜索关键字
     */
    public String searchKeyword;

    /**
     * 搜索出来所有结果poi(扁平化的)
     */
    public List<SearchPoi> searchResultList;

    /**
     * 当前poi
     */
    public SearchPoi searchPoi = new SearchPoi();

    /**
     * 标注对象
     */
    public PoiExtraKeys searchResultPoiOverlay = new PoiExtraKeys();

    /**
     * 是否应该初始化
     */
    public boolean mShouleInit;

    /**
     * 是否应该注销
     */
    public boolean mShouleUnInit;

    @Override
    public String toString() {
        // searchResultList is left out of the text.
        return "RGPoiInfo{" +
                "isVisiable=" + isVisiable +
                ", type=" + type +
                ", roadSearchType=" + roadSearchType +
                ", currentSelectIndex=" + currentSelectIndex +
                ", searchKeyword='" + searchKeyword + '\'' +
                ", searchPoi=" + searchPoi +
                ", searchResultPoiOverlay=" + searchResultPoiOverlay +
                ", mShouleInit=" + mShouleInit +
                ", mShouleUnInit=" + mShouleUnInit +
                '}';
    }

}
