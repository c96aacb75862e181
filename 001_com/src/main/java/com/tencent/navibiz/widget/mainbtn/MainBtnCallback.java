/*
 * Lists the click events the main-screen buttons report, one method per button;
 * MainBtnViewApi.setOnClickListener takes an implementation of it. A few events carry data: the
 * chosen map style, a speak mode, or whether a return-to-car-position click came from the user.
 */
package com.tencent.navibiz.widget.mainbtn;

/**
 * Clicks on the main screen's map buttons, handled by the main screen.
 */
public interface MainBtnCallback {
    void onChargingRouteClicked();

    void onCruiseTTSClick();

    void onExitNaviClick();

    void onFeedbackClick();

    void onLayerClick();

    void onMapStyleBtnClicked(int mapStyle);

    void onMoreFunctionClick();

    void onNaviContinueClick();

    void onOverViewClick();

    void onRaldeTroClick();

    void onReachPolygonClick();

    void onRecalcClick();

    void onReturnCarPositionClick(boolean fromUser);

    void onScaleAddClick();

    void onScaleReduceClick();

    void onSettingClick();

    /**
     * @param speakMode the navigation speak mode chosen
     */
    void onSpeakSwitchClick(int speakMode);

    void onSwitchBridgeClick();

    void onSwitchCarHeadModeBtnClick();

    void onSwitchMapClick();

    void onSwitchNaviBtnClick();

    void onSwitchOppositeClick();

    void onSwitchRoadClick();

    void onTtSClick(int speakMode);

    void onWeatherSearchClick();
}
