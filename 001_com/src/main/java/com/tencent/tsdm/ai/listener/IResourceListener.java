package com.tencent.tsdm.ai.listener;

import com.tencent.tsdm.ai.bean.miniapp.MiniAppList;
import com.tencent.tsdm.ai.bean.poi.Poi;
import com.tencent.tsdm.ai.bean.poi.PoiList;
import com.tencent.tsdm.ai.bean.route.DriveRoute;

import java.util.List;

/**
 * 源数据回调接口
 */
public interface IResourceListener {

    /**
     * POI 列表回调
     * @param poiList poi 列表，表示 POI 列表加工后结果
     */
    void onPoiListDataChange(PoiList poiList);

    /**
     * miniapp 列表回调
     * @param miniAppList miniapp 列表，表示 miniapp 项加工后结果
     */
    void onMiniAppListDataChange(MiniAppList miniAppList);

    /**
     * POI 单项回调
     * @param poi poi 单项
     */
    void onPoiDataChanged(Poi poi);

    /**
     * 路线列表回调
     * @param routeList DriveRoute 列表，表示 路线加工后结果
     */
    void onRouteListDataChange(List<DriveRoute> routeList);

    /**
     * 错误回调
     * @param statusCode 状态码
     * @param message 信息
     */
    void onError(int statusCode, String message);

}
