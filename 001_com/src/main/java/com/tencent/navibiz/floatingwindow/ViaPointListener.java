/*
 * Receives the via-point events that NaviInfoSharedManager's notifyViaPoint methods send to each
 * listener added with addViaPointListener.
 */
package com.tencent.navibiz.floatingwindow;

import com.tencent.navicommon.bean.route.ViaCommonPoi;

import java.util.List;

public interface ViaPointListener {

    /**
     * 新的途经点数据更新
     *
     * @param viaPoints
     */
    void onViaPointsUpdated(List<ViaCommonPoi> viaPoints);

    /**
     * 到达单个途径点
     *
     * @param poiName 途径点名称
     */
    void onViaPointArrival(String poiName);

    /**
     * 到达所有途径点
     */
    void onViaPointsReached();
}
