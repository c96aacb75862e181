package com.tencent.navibiz.setting.debug.view.playback;

import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;

/**
 * Callback surface the playback presenter uses, kept narrow so the presenter does not depend on
 * the Android view.
 */
public interface PlaybackTrackView {

    /**
     * 显示toast
     */
    void showToast(String msg);

    /**
     * 发起算路流程
     * @param startPoint 起点对象
     * @param destPoint  终点对象
     * @param viaNodes   途径点对象列表
     */
    void startRouteCalculate(CommonPoiInfo startPoint, CommonPoiInfo destPoint, ArrayList<CommonPoiInfo> viaNodes);
}
