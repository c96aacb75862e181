/*
 * Callbacks through which HdNaviDataManager hands HD guidance data and the HD route id to
 * subscribers.
 */
package app.navi.lane;

import com.tencent.pangu.mapbase.common.UgsGuideExtRes;

/**
 * 接受HdData 结果回调的监听器
 */
public interface HdNaviListener {
    void onHdDataUpdated(String ugsRouteId, UgsGuideExtRes ugsGuideExtRes);
    void onRouteIdChanged(String ugsRouteId);
}
