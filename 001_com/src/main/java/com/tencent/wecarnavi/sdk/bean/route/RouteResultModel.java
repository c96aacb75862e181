/*
 * Wraps a list of converted route summaries; the count is read from the list, 0 when none is set.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import java.util.ArrayList;

/**
 * 路线总览数据封装
 */
public class RouteResultModel {
    // 路线总览列表
    private ArrayList<ProtocolRouteInfo> protocolRouteInfos;

    public int getCount() {
        return null == protocolRouteInfos ? 0 : protocolRouteInfos.size();
    }

    public ArrayList<ProtocolRouteInfo> getProtocolRouteInfos() {
        return protocolRouteInfos;
    }

    /**
     * Kept by reference, so later changes to the list change getCount.
     */
    public void setProtocolRouteInfos(ArrayList<ProtocolRouteInfo> protocolRouteInfos) {
        this.protocolRouteInfos = protocolRouteInfos;
    }
}
