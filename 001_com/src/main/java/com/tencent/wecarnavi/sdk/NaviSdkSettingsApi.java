/*
 * Reads and writes navigation settings: skin mode, road condition and route preferences, broadcast
 * modes, cruise behavior, HD navigation, traffic, car plate, map zoom, floating window, personal
 * voice and car logo. Getters return values directly, and most setters take an hmiType first,
 * followed by the new value, usually an SdkConfig type. No method takes a listener, so results
 * come back as return values or not at all. The interface is handed to components through
 * NaviSdkApi.setSettingsApi.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.setting.AutoCruiseModel;
import com.tencent.wecarnavi.sdk.bean.setting.CarLogModel;
import com.tencent.wecarnavi.sdk.bean.setting.CruiseBackgroundSpeakModel;
import com.tencent.wecarnavi.sdk.bean.setting.CruiseBroadcastMode;
import com.tencent.wecarnavi.sdk.bean.setting.FloatingWindowModel;
import com.tencent.wecarnavi.sdk.bean.setting.MapZoomModel;
import com.tencent.wecarnavi.sdk.bean.setting.RealTrafficModel;
import com.tencent.wecarnavi.sdk.bean.setting.ThemeTtsBeanModel;

public interface NaviSdkSettingsApi {

    int getSkinMode();

    boolean isPersonalVoiceSupported();

    boolean isSkinModeAvailable(final SdkConfig.ConfigSkinMode skinMode);

    void setRoadConditionsMode(int key, boolean value);

    void setRoutePreference(String key, boolean value);

    /**
     * Takes both an int and an SdkConfig.NaviBroadcastMode, while getNaviBroadcastMode reads back
     * only an int.
     */
    void setNaviBroadcastMode(int broadcastMode, final SdkConfig.NaviBroadcastMode mode);

    void setCruiseEnabled(boolean isEnabled);

    int getRoadConditionsMode();

    boolean isAvoidRestrictions();

    void setHdNaviMode(int mapStyle);

    boolean isTrafficEnabled();

    /**
     * Reports its outcome as a boolean, as setPersonalVoice does; the other setters return
     * nothing.
     */
    boolean setSkinMode(int hmiType, final SdkConfig.ConfigSkinMode skinMode);

    String getCarPlate();

    void setCarPlate(final String languageCode);

    RealTrafficModel getRealTrafficMode();

    void setRealtimeTraffic(int hmiType, final SdkConfig.ConfigRealtimeTraffic realtimeTraffic);

    MapZoomModel getMapZoomModel();

    void setMapZoom(int hmiType, final SdkConfig.ConfigMapZoom mapZoomModel);

    FloatingWindowModel getFloatingWindowMode();

    void setFloatingWindow(int hmiType, final SdkConfig.ConfigFloatingWindow floatingWindowModel);

    boolean isFloatingWindowShown();

    AutoCruiseModel getAutoCruiseState();

    void setAutoCruise(int hmiType, final SdkConfig.ConfigAutoCruise autoCruiseModel);

    void setCruiseBackgroundSpeak(int hmiType, final SdkConfig.ConfigCruiseBackgroundSpeak cruiseBackgroundSpeakModel);

    CruiseBackgroundSpeakModel getCruiseBackgroundSpeak();

    void setAvoidRestriction(int hmiType, final SdkConfig.ConfigAvoidRestriction avoidRestrictionModel);

    void setCruiseBroadcastMode(int hmiType, final SdkConfig.CruiseBroadcastMode cruiseBroadcastModeModel);

    CruiseBroadcastMode getCruiseBroadcastMode(final String key);

    ThemeTtsBean getPersonalVoice();

    ThemeTtsBeanModel getThemeTtsBeanModel();

    boolean setPersonalVoice(int hmiType, final ThemeTtsBean themeTtsBean);

    boolean isRoutePreferenceOn(String themeId);

    /**
     * Returns one CarLogoConfigInfo.CarLogoInfo, the same type setCarLogo accepts.
     */
    CarLogoConfigInfo.CarLogoInfo getCarLogoList();

    CarLogModel getCarLogoModel();

    void setCarLogo(int hmiType, final CarLogoConfigInfo.CarLogoInfo carLogoInfo);

    int getNaviBroadcastMode();

    int getViewPortMode();

    boolean isCarLogoChangeSupported();

    boolean isHdNaviFeatureOpen();

    boolean isHdNaviOpen();

    boolean isNightMode();

    boolean isVoiceEnabled();
}
