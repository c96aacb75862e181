/*
 * Lists the getter and setter pairs a debug screen calls to read and change general function
 * switches, implemented by GeneralFunctionDebugPresenter. Most setters take the new checkbox
 * state; setRegion takes an int, setCityName a string and setSpeedLevel a switch plus a speed.
 */
package app.navi.debug;

/**
 * 作用：通用功能调试vh对应的view接口
 */
public interface GeneralFunctionDebugView {
    void setRegion(int region);

    void setHideSpeedView(boolean isChecked);

    /**
     * In the presenter this and isSotaEnabled read the same flag, with different fallbacks when no
     * feature config exists.
     */
    boolean isSupportSota();

    String getCityName();

    boolean isPelvelixVoiceEnabled();

    void setAiFeatureEnabled(boolean isChecked);

    void setLocationWaterMarkerEnabled(boolean isChecked);

    boolean isEnableRouteNoa();

    boolean isFragmentOnTop();

    void setCityName(String cityName);

    void setAiFeatureUserPref(boolean isChecked);

    /**
     * In the presenter this returns the flag written by setShowUserFeedbackFloat.
     */
    boolean isNaviEnabled();

    void setSupportSota(boolean isChecked);

    /**
     * In the presenter this writes the switch that isNaviGuideEnabled reads.
     */
    void setAutoRefresh(boolean isChecked);

    // 是否展示悬浮窗
    boolean isShowFloatingWindow();

    void setFragmentOnTop(boolean isChecked);

    boolean isShowStatusBar();

    void setShowStatusBar(boolean isChecked);

    boolean isAiFeatureEnabled();

    int getRegion();

    boolean isSotaEnabled();

    void setVoiceAssistantEnabled(boolean isChecked);

    boolean isVoiceAssistantEnabled();

    /**
     * The speed is stored together with the switch state.
     */
    void setSpeedLevel(boolean isChecked, int speed);

    void setLoadDynamicSo(boolean isChecked);

    void setShowFloatingWindow(boolean isChecked);

    void setSpeechModeEnabled(boolean isChecked);

    boolean isLoadDynamicSo();

    boolean isSpeechModeEnabled();

    void setShowWechatLocationLanlaNo(boolean isChecked);

    void setOpenNewSugPageWhenEditVia(boolean isChecked);

    boolean isNaviGuideEnabled();

    void setShowUserFeedbackFloat(boolean isChecked);

    void setPelvelixVoiceEnabled(boolean isChecked);

    boolean isOpenNewSugPageWhenEditVia();

    boolean isLocationWaterMarkerEnabled();

    boolean isAecEnabled();

    boolean isHideSpeedView();

    boolean isShowWechatLocationLanlaNo();

    void setAecEnabled(boolean isChecked);

    void setEnableRouteNoa(boolean isChecked);

    boolean isOfflineDataUpdateNotice();

    void setOfflineDataUpdateNotice(boolean isChecked);

    void setImmersiveStatusBar(boolean isChecked);

    boolean isImmersiveStatusBar();

    // 是否使用系统字体
    void setUseSystemFont(boolean isUseSystemFont);
}
