/*
 * Holds the on/off switches and a few numeric and text settings for features of the in-car
 * navigation app, as one object that AppFeatureConfigManager reads and saves under the
 * "app_feature_config" key. Each field starts at its Java default or at the initializer written
 * beside it. Those starting values are what callers see when the manager finds no stored config
 * and builds a fresh instance. Every getter returns one field and every setter overwrites one
 * field, with no validation. getRearDoorConfigJson is the one derived output: it serialises a
 * fixed subset of the flags to a JSON string.
 */
package com.tencent.navicommon.config;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 车机端导航软件已有功能的开关配置
 */
public class AppFeatureConfigInfo extends BaseConfigInfo {

    /**
     * Booleans with no initializer start false, so on a fresh instance these features are off
     * until a setter changes them.
     */
    private boolean junctionMapProgressBarAnimEnabled;
    private boolean useSystemFont;
    private boolean hideFeedbackButton;
    private boolean hideZoomMapButton;
    private boolean isTTSMixingModeEnable;
    /**
     * Neither filter array has an initializer, so both are null on a fresh instance, and readers
     * must handle null as well as an empty array.
     */
    private int[] adModeTtsFilter;
    private int[] adModeTtsSubTypeFilter;
    /**
     * Null on a fresh instance until setWebBlackListUrl assigns a list.
     */
    private List<String> webBlackListUrl;
    private boolean showTTSMixdedSetting;
    private boolean showTTSVolumeSetting;
    private boolean enableRouteNoa;
    private boolean enableLoadDynamicSo;
    private boolean sendStatusBroadcast;
    private boolean showFloatingWindow;
    private boolean showUserFeedbackWindow;
    private boolean supportSota;
    // 是否支持显示PAL 限速、车道等信号
    private boolean supportPALSignal = false;
    // 是否支持在PAL中显示速度
    private boolean supportPALDisplaySpeed = false;
    private boolean startNaviBtnCountdownAnimEnabled;
    /**
     * Unlike most flags here, these two start true, so both cruise speak settings report as shown
     * unless a setter turns them off.
     */
    private boolean showCruiseSpeakSetting = true;
    private boolean showBgCruiseSpeakSetting = true;
    private boolean supportOfflineMap;
    private boolean supportOfflineMapAutoDownload;
    /**
     * These two also default to true, so a fresh instance reports locator and voice pack changes
     * as supported.
     */
    private boolean isLocatorChangeSupported = true;
    private boolean isVoicePackChangeSupported = true;
    /**
     * Starts as an empty string rather than null, so getOfflineDataRootPath on a fresh instance
     * never yields null.
     */
    private String offlineDataRootPath = "";
    private boolean hideSpeedView = false;
    private boolean supportRaldeTro;
    private boolean openViewAnimation = false;
    private boolean enableLinkInfo = false;
    /**
     * Stored as a FontMode ordinal, so a fresh instance holds 0 for DEFAULT, while REGULAR is 1
     * and BOLD is 2.
     */
    private int globalFontMode = FontMode.DEFAULT.ordinal();
    private boolean hideSettingFloatingWindowBtn = false;
    /**
     * Defaults to true together with the next field, so both report as shown on a fresh instance.
     */
    private boolean showRoadSpeedLimit = true;
    private boolean showWechatLocationLanlaNo = true;
    // 0：PassiveService, 1：BaseLocationService，2：LocationService
    private int openForeLocationServiceType = 1;
    private boolean enableRouteShapePoint = false;
    private boolean enableAdasInfo = false;
    private boolean enableTrafficFlow = false;
    private boolean enableTrafficEvent = false;
    private boolean supportCosUploadLog;
    /**
     * Default text that getNoaName returns until setNoaName replaces it; the setter accepts any
     * string, null included.
     */
    private String noaName = "NOA";
    /**
     * Defaults to true, unlike the enable flags around it, which all start false.
     */
    private boolean showIntelligentLocationStatus = true;
    /**
     * Starts at 0; setSysInputShowPinyinType stores any int without checking it against a set of
     * allowed types.
     */
    private int sysInputShowPinyinType = 0;
    private boolean hideKeyboardWhenPagePause = false;
    private boolean useSingleTTSBeepType = false;
    // 是否显示车位上报设置
    private boolean showParkingSpotReportSetting = false;
    // 是否开启系统栏设置
    private boolean showSystemBarSetting = false;
    // 是否开启卫星调试模式
    private boolean enableSatelliteDebug = false;
    // 人驾模式在地图上是否显示障碍物
    private boolean peopleDriveShowObstacles = false;
    private boolean showTTSVolumeDebugEntry = false;
    // 显示返回home按钮
    private boolean showReturnToHomeBtnEnabled = true;
    // 显示地图效果设置
    private boolean showMapDisplayEffectSetting = false;

    /**
     * Named for a play filter but backed by adModeTtsFilter. It returns the stored array itself
     * rather than a copy, so writes into the result change this config for everyone holding the
     * object.
     */
    public int[] getAdModeTtsPlayFilter() {
        return adModeTtsFilter;
    }

    /**
     * Like the play filter, this returns the live array, which is null on a fresh instance.
     */
    public int[] getAdModeTtsSubTypeFilter() {
        return adModeTtsSubTypeFilter;
    }

    /**
     * Returns the stored ordinal as-is. Converting it with FontMode.values()[mode] needs a check
     * that it lies in 0 to 2 first, because setGlobalFontMode accepts any int.
     */
    public int getGlobalFontMode() {
        return globalFontMode;
    }

    public String getNoaName() {
        return noaName;
    }

    public String getOfflineDataRootPath() {
        return offlineDataRootPath;
    }

    public int getOpenForeLocationServiceType() {
        return openForeLocationServiceType;
    }

    /**
     * Builds a JSON object from 15 of the flags, each keyed by its field name. The dynamic-so flag
     * therefore appears as "enableLoadDynamicSo", even though its accessors are isLoadDynamicSo
     * and setLoadDynamicSo. Fields not listed, such as the TTS filters, noaName, globalFontMode or
     * the offline map flags, never appear in the output.
     */
    @Override
    public String getRearDoorConfigJson() {
        // HashMap keeps no insertion order, so key order in the resulting JSON string is
        // unspecified; compare parsed values, not the text.
        Map<String, Object> objectMap = new HashMap<>(12);
        objectMap.put("supportSota", supportSota);
        objectMap.put("showFloatingWindow", showFloatingWindow);
        objectMap.put("showUserFeedbackWindow", showUserFeedbackWindow);
        objectMap.put("useSystemFont", useSystemFont);
        objectMap.put("junctionMapProgressBarAnimEnabled", junctionMapProgressBarAnimEnabled);
        objectMap.put("startNaviBtnCountdownAnimEnabled", startNaviBtnCountdownAnimEnabled);
        objectMap.put("hideSpeedView", hideSpeedView);
        objectMap.put("showWechatLocationLanlaNo", showWechatLocationLanlaNo);
        objectMap.put("enableRouteNoa", enableRouteNoa);
        objectMap.put("enableLoadDynamicSo", enableLoadDynamicSo);
        objectMap.put("showParkingSpotReportSetting", showParkingSpotReportSetting);
        objectMap.put("showSystemBarSetting", showSystemBarSetting);
        objectMap.put("enableSatelliteDebug", enableSatelliteDebug);
        objectMap.put("peopleDriveShowObstacles", peopleDriveShowObstacles);
        objectMap.put("showMapDisplayEffectSetting", showMapDisplayEffectSetting);
        // JSONObject writes each Boolean as a JSON true or false. For example, with only
        // supportSota and hideSpeedView set, the string holds "supportSota":true and
        // "hideSpeedView":true, and the other 13 keys are false.
        return new JSONObject(objectMap).toString();
    }

    public int getSysInputShowPinyinType() {
        return sysInputShowPinyinType;
    }

    /**
     * Returns the stored list reference, which may be null.
     */
    public List<String> getWebBlackListUrl() {
        return webBlackListUrl;
    }

    public boolean isEnableAdasInfo() {
        return enableAdasInfo;
    }

    public boolean isEnableLinkInfo() {
        return enableLinkInfo;
    }

    public boolean isEnableRouteNoa() {
        return enableRouteNoa;
    }

    public boolean isEnableRouteShapePoint() {
        return enableRouteShapePoint;
    }

    public boolean isEnableSatelliteDebug() {
        return enableSatelliteDebug;
    }

    public boolean isEnableTrafficEvent() {
        return enableTrafficEvent;
    }

    public boolean isEnableTrafficFlow() {
        return enableTrafficFlow;
    }

    public boolean isHideFeedbackButton() {
        return hideFeedbackButton;
    }

    public boolean isHideKeyboardWhenPagePause() {
        return hideKeyboardWhenPagePause;
    }

    public boolean isHideSettingFloatingWindowBtn() {
        return hideSettingFloatingWindowBtn;
    }

    public boolean isHideSpeedView() {
        return hideSpeedView;
    }

    public boolean isHideZoomMapButton() {
        return hideZoomMapButton;
    }

    public boolean isJunctionMapProgressBarAnimEnabled() {
        return junctionMapProgressBarAnimEnabled;
    }

    public boolean isLoadDynamicSo() {
        return enableLoadDynamicSo;
    }

    public boolean isLocatorChangeSupported() {
        return isLocatorChangeSupported;
    }

    public boolean isOpenViewAnimation() {
        return openViewAnimation;
    }

    public boolean isPeopleDriveShowObstacles() {
        return peopleDriveShowObstacles;
    }

    public boolean isSendStatusBroadcast() {
        return sendStatusBroadcast;
    }

    public boolean isShowBgCruiseSpeakSetting() {
        return showBgCruiseSpeakSetting;
    }

    public boolean isShowCruiseSpeakSetting() {
        return showCruiseSpeakSetting;
    }

    public boolean isShowFloatingWindow() {
        return showFloatingWindow;
    }

    public boolean isShowIntelligentLocationStatus() {
        return showIntelligentLocationStatus;
    }

    public boolean isShowMapDisplayEffectSetting() {
        return showMapDisplayEffectSetting;
    }

    public boolean isShowParkingSpotReportSetting() {
        return showParkingSpotReportSetting;
    }

    public boolean isShowReturnToHomeBtnEnabled() {
        return showReturnToHomeBtnEnabled;
    }

    public boolean isShowRoadSpeedLimit() {
        return showRoadSpeedLimit;
    }

    public boolean isShowSystemBarSetting() {
        return showSystemBarSetting;
    }

    public boolean isShowTTSMixdedSetting() {
        return showTTSMixdedSetting;
    }

    public boolean isShowTTSVolumeDebugEntry() {
        return showTTSVolumeDebugEntry;
    }

    public boolean isShowTTSVolumeSetting() {
        return showTTSVolumeSetting;
    }

    public boolean isShowUserFeedbackWindow() {
        return showUserFeedbackWindow;
    }

    public boolean isShowWechatLocationLanlaNo() {
        return showWechatLocationLanlaNo;
    }

    public boolean isStartNaviBtnCountdownAnimEnabled() {
        return startNaviBtnCountdownAnimEnabled;
    }

    public boolean isSupportCosUploadLog() {
        return supportCosUploadLog;
    }

    public boolean isSupportOfflineMap() {
        return supportOfflineMap;
    }

    public boolean isSupportOfflineMapAutoDownload() {
        return supportOfflineMapAutoDownload;
    }

    public boolean isSupportPALDisplaySpeed() {
        return supportPALDisplaySpeed;
    }

    public boolean isSupportPALSignal() {
        return supportPALSignal;
    }

    public boolean isSupportRaldeTro() {
        return supportRaldeTro;
    }

    public boolean isSupportSota() {
        return supportSota;
    }

    /**
     * Backed by isTTSMixingModeEnable, which has no initializer and so reads false on a fresh
     * instance.
     */
    public boolean isTTSMixingModeEnable() {
        return isTTSMixingModeEnable;
    }

    public boolean isUseSingleTTSBeepType() {
        return useSingleTTSBeepType;
    }

    public boolean isUseSystemFont() {
        return useSystemFont;
    }

    public boolean isVoicePackChangeSupported() {
        return isVoicePackChangeSupported;
    }

    public void setEnableAdasInfo(boolean enableAdasInfo) {
        this.enableAdasInfo = enableAdasInfo;
    }

    public void setEnableLinkInfo(boolean enableLinkInfo) {
        this.enableLinkInfo = enableLinkInfo;
    }

    public void setEnableRouteNoa(boolean enableRouteNoa) {
        this.enableRouteNoa = enableRouteNoa;
    }

    public void setEnableSatelliteDebug(boolean enableSatelliteDebug) {
        this.enableSatelliteDebug = enableSatelliteDebug;
    }

    public void setEnableTrafficEvent(boolean enableTrafficEvent) {
        this.enableTrafficEvent = enableTrafficEvent;
    }

    public void setEnableTrafficFlow(boolean enableTrafficFlow) {
        this.enableTrafficFlow = enableTrafficFlow;
    }

    /**
     * Accepts any int. The field's default is a FontMode ordinal, but nothing here rejects numbers
     * outside 0 to 2.
     */
    public void setGlobalFontMode(int globalFontMode) {
        this.globalFontMode = globalFontMode;
    }

    public void setHideFeedbackButton(boolean hideFeedbackButton) {
        this.hideFeedbackButton = hideFeedbackButton;
    }

    public void setHideKeyboardWhenPagePause(boolean hideKeyboardWhenPagePause) {
        this.hideKeyboardWhenPagePause = hideKeyboardWhenPagePause;
    }

    public void setHideSpeedView(boolean hideSpeedView) {
        this.hideSpeedView = hideSpeedView;
    }

    public void setHideZoomMapButton(boolean hideZoomMapButton) {
        this.hideZoomMapButton = hideZoomMapButton;
    }

    public void setJunctionMapProgressBarAnimEnabled(boolean junctionMapProgressBarAnimEnabled) {
        this.junctionMapProgressBarAnimEnabled = junctionMapProgressBarAnimEnabled;
    }

    /**
     * Writes enableLoadDynamicSo, which getRearDoorConfigJson emits under that field name rather
     * than the accessor's name.
     */
    public void setLoadDynamicSo(boolean enableLoadDynamicSo) {
        this.enableLoadDynamicSo = enableLoadDynamicSo;
    }

    public void setLocatorChangeSupported(boolean locatorChangeSupported) {
        isLocatorChangeSupported = locatorChangeSupported;
    }

    public void setNoaName(String noaName) {
        this.noaName = noaName;
    }

    /**
     * Stores the value as given, so passing null replaces the empty-string default and
     * getOfflineDataRootPath can then return null.
     */
    public void setOfflineDataRootPath(String offlineDataRootPath) {
        this.offlineDataRootPath = offlineDataRootPath;
    }

    public void setOpenViewAnimation(boolean openViewAnimation) {
        this.openViewAnimation = openViewAnimation;
    }

    public void setPeopleDriveShowObstacles(boolean peopleDriveShowObstacles) {
        this.peopleDriveShowObstacles = peopleDriveShowObstacles;
    }

    public void setSendStatusBroadcast(boolean sendStatusBroadcast) {
        this.sendStatusBroadcast = sendStatusBroadcast;
    }

    public void setShowBgCruiseSpeakSetting(boolean showBgCruiseSpeakSetting) {
        this.showBgCruiseSpeakSetting = showBgCruiseSpeakSetting;
    }

    public void setShowCruiseSpeakSetting(boolean showCruiseSpeakSetting) {
        this.showCruiseSpeakSetting = showCruiseSpeakSetting;
    }

    public void setShowFloatingWindow(boolean showFloatingWindow) {
        this.showFloatingWindow = showFloatingWindow;
    }

    public void setShowMapDisplayEffectSetting(boolean showMapDisplayEffectSetting) {
        this.showMapDisplayEffectSetting = showMapDisplayEffectSetting;
    }

    public void setShowParkingSpotReportSetting(boolean showParkingSpotReportSetting) {
        this.showParkingSpotReportSetting = showParkingSpotReportSetting;
    }

    public void setShowReturnToHomeBtnEnabled(boolean showReturnToHomeBtnEnabled) {
        this.showReturnToHomeBtnEnabled = showReturnToHomeBtnEnabled;
    }

    public void setShowRoadSpeedLimit(boolean showRoadSpeedLimit) {
        this.showRoadSpeedLimit = showRoadSpeedLimit;
    }

    public void setShowSystemBarSetting(boolean showSystemBarSetting) {
        this.showSystemBarSetting = showSystemBarSetting;
    }

    public void setShowTTSVolumeDebugEntry(boolean showTTSVolumeDebugEntry) {
        this.showTTSVolumeDebugEntry = showTTSVolumeDebugEntry;
    }

    public void setShowUserFeedbackWindow(boolean showUserFeedbackWindow) {
        this.showUserFeedbackWindow = showUserFeedbackWindow;
    }

    public void setShowWechatLocationLanlaNo(boolean showWechatLocationLanlaNo) {
        this.showWechatLocationLanlaNo = showWechatLocationLanlaNo;
    }

    public void setStartNaviBtnCountdownAnimEnabled(boolean startNaviBtnCountdownAnimEnabled) {
        this.startNaviBtnCountdownAnimEnabled = startNaviBtnCountdownAnimEnabled;
    }

    public void setSupportCosUploadLog(boolean supportCosUploadLog) {
        this.supportCosUploadLog = supportCosUploadLog;
    }

    public void setSupportOfflineMap(boolean supportOfflineMap) {
        this.supportOfflineMap = supportOfflineMap;
    }

    public void setSupportOfflineMapAutoDownload(boolean supportOfflineMapAutoDownload) {
        this.supportOfflineMapAutoDownload = supportOfflineMapAutoDownload;
    }

    public void setSupportPALDisplaySpeed(boolean supportPALDisplaySpeed) {
        this.supportPALDisplaySpeed = supportPALDisplaySpeed;
    }

    public void setSupportPALSignal(boolean supportPALSignal) {
        this.supportPALSignal = supportPALSignal;
    }

    public void setSupportRaldeTro(boolean supportRaldeTro) {
        this.supportRaldeTro = supportRaldeTro;
    }

    public void setSupportSota(boolean supportSota) {
        this.supportSota = supportSota;
    }

    public void setSysInputShowPinyinType(int sysInputShowPinyinType) {
        this.sysInputShowPinyinType = sysInputShowPinyinType;
    }

    public void setUseSingleTTSBeepType(boolean useSingleTTSBeepType) {
        this.useSingleTTSBeepType = useSingleTTSBeepType;
    }

    public void setUseSystemFont(boolean useSystemFont) {
        this.useSystemFont = useSystemFont;
    }

    public void setVoicePackChangeSupported(boolean voicePackChangeSupported) {
        isVoicePackChangeSupported = voicePackChangeSupported;
    }

    /**
     * Keeps the caller's list without copying it, so later changes to that list show through
     * getWebBlackListUrl.
     */
    public void setWebBlackListUrl(List<String> webBlackListUrl) {
        this.webBlackListUrl = webBlackListUrl;
    }

    /**
     * The constant order fixes the ints kept in globalFontMode: DEFAULT is 0, REGULAR 1 and BOLD
     * 2. Reordering or inserting constants before BOLD would change what existing stored ints
     * mean.
     */
    public enum FontMode {
        DEFAULT,
        REGULAR,
        BOLD;
    }
}
