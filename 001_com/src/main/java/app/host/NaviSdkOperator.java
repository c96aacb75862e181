/*
 * Declares host navigation controls: route and guidance state queries, route requests keyed by POI
 * hash, stopping, resetting, and route text.
 */
package app.host;

import com.tencent.navicommon.base.listener.ISDKOperateResultCallback;

public interface NaviSdkOperator {

    boolean isRouteReady();

    boolean isGuiding();

    String requestRoute(int hashCodePoi, boolean z, ISDKOperateResultCallback ISDKOperateResultCallback);

    void stopGuidance();

    void resetNavi();

    int getNaviState();

    String getRouteText(int hashCodePoi, boolean z);
}
