/*
 * Declares the command set an outside caller can use to drive navigation: starting routes to home,
 * company or a named POI, choosing from a result list, adding or deleting via points, switching
 * route preferences, day or night map mode, zoom and orientation, speech modes, voice packs,
 * volume and map font size, and continuing or leaving navigation. Every method returns void and
 * takes a NaviSdkApiCallback, so outcomes reach the caller only through onExecutionSuccess or
 * onExecutionFailed. Instances come from INaviSdkApiService.getNaviSdkApiManager.
 */
package com.tencent.navicommon.service.navisdk;

/**
 * <p>Description: SDK公开API接口管理器 </p>
 */
public interface INaviSdkApiManager {
    void naviToHome(NaviSdkApiCallback callback);

    void naviToCompany(NaviSdkApiCallback callback);

    void naviToPOI(String poi, NaviSdkApiCallback callback);

    /**
     * order picks an entry of a list shown elsewhere; its base and valid range are left to the
     * implementation.
     */
    void selectPoiInList(int order, NaviSdkApiCallback callback);

    void addViaPoint(String poi, NaviSdkApiCallback callback);

    void deleteViaPointInNavi(int order, NaviSdkApiCallback callback);

    void refreshRoute(NaviSdkApiCallback callback);

    void switchAutoMode(NaviSdkApiCallback callback);

    void switchDayMode(NaviSdkApiCallback callback);

    void switchNightMode(NaviSdkApiCallback callback);

    void switchSmartRecommend(NaviSdkApiCallback callback);

    void switchShortTime(NaviSdkApiCallback callback);

    void switchNoHighway(NaviSdkApiCallback callback);

    void switchAvoidJAM(NaviSdkApiCallback callback);

    void switchAvoidToll(NaviSdkApiCallback callback);

    void switchHighwayFirst(NaviSdkApiCallback callback);

    void switchRoadPriority(NaviSdkApiCallback callback);

    /**
     * Unlike the single-preference switch calls above, this passes several preference values
     * together in paramList.
     */
    void switchMultiPreference(String[] paramList, NaviSdkApiCallback callback);

    void avoidRestriction(NaviSdkApiCallback callback);

    void zoomMapScaleUp(NaviSdkApiCallback callback);

    void zoomMapScaleDown(NaviSdkApiCallback callback);

    void zoomMapScaleMax(NaviSdkApiCallback callback);

    void zoomMapScaleMin(NaviSdkApiCallback callback);

    void setMapViewNorth(NaviSdkApiCallback callback);

    void setMapViewHeadingUp(NaviSdkApiCallback callback);

    void favoriteCurrentPoi(NaviSdkApiCallback callback);

    void switchSimpleSpeakMode(NaviSdkApiCallback callback);

    void switchDetailSpeakMode(NaviSdkApiCallback callback);

    void switchSmartSpeakMode(NaviSdkApiCallback callback);

    void switchVoicePack(String id, NaviSdkApiCallback callback);

    void setVolumeMax(NaviSdkApiCallback callback);

    void setVolumeMin(NaviSdkApiCallback callback);

    /**
     * Nothing here bounds percent; clamping or rejecting values outside a range is up to the
     * implementation.
     */
    void setVolume(int percent, NaviSdkApiCallback callback);

    void increaseVolume(NaviSdkApiCallback callback);

    void decreaseVolume(NaviSdkApiCallback callback);

    void switchSpeakMute(NaviSdkApiCallback callback);

    void continueNavi(NaviSdkApiCallback callback);

    void exitNavi(NaviSdkApiCallback callback);

    void closeTrafficControl(NaviSdkApiCallback callback);

    void openTrafficReport(NaviSdkApiCallback callback);

    void switchMapFontSmall(NaviSdkApiCallback callback);

    void switchMapFontStandard(NaviSdkApiCallback callback);

    void switchMapFontLarge(NaviSdkApiCallback callback);
}
