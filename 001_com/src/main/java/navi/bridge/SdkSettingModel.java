/*
 * Adapts the navigation SDK's settings interface onto the app's own setting stores. Getters read
 * from SettingManager's static setting groups, the route preference store, the TTS and theme
 * models or adapter services, and wrap the results in SDK model objects or SDK enum values.
 * Setters map SDK enum values to booleans or integer codes and write them back, mostly through
 * AndNotify calls with a true flag, or with an explicit notifyListeners call keyed by the setting.
 * Route preferences form a bit mask where each key owns one bit and 0 stands for AI
 * recommendation, and setRoutePreference keeps that mask consistent as bits are added or removed.
 * Car logo and voice changes may first download a resource or switch the TTS speaker before
 * listeners are told.
 */
package navi.bridge;

import android.provider.Settings;

import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.setting.SimpleTtsBean;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navibiz.bean.setting.VoiceDataEnum;
import com.tencent.navibiz.preference.PreferenceModel;
import com.tencent.navibiz.preference.PreferenceStore;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.tts.SettingTtsModel;
import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo.CarLogoInfo;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.pangu.offlinedata.NaviVoiceList;
import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;
import com.tencent.wecarnavi.sdk.NaviSdkSettingsApi;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.SdkConfig.ConfigAutoCruise;
import com.tencent.wecarnavi.sdk.bean.SdkConfig.ConfigAvoidRestriction;
import com.tencent.wecarnavi.sdk.bean.SdkConfig.ConfigCruiseBackgroundSpeak;
import com.tencent.wecarnavi.sdk.bean.SdkConfig.ConfigFloatingWindow;
import com.tencent.wecarnavi.sdk.bean.SdkConfig.ConfigMapZoom;
import com.tencent.wecarnavi.sdk.bean.SdkConfig.ConfigRealtimeTraffic;
import com.tencent.wecarnavi.sdk.bean.SdkConfig.ConfigSkinMode;
import com.tencent.wecarnavi.sdk.bean.SdkConfig.NaviBroadcastMode;
import com.tencent.wecarnavi.sdk.bean.setting.AutoCruiseModel;
import com.tencent.wecarnavi.sdk.bean.setting.CarLogModel;
import com.tencent.wecarnavi.sdk.bean.setting.CruiseBackgroundSpeakModel;
import com.tencent.wecarnavi.sdk.bean.setting.CruiseBroadcastMode;
import com.tencent.wecarnavi.sdk.bean.setting.FloatingWindowModel;
import com.tencent.wecarnavi.sdk.bean.setting.MapZoomModel;
import com.tencent.wecarnavi.sdk.bean.setting.RealTrafficModel;
import com.tencent.wecarnavi.sdk.bean.setting.ThemeTtsBeanModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dratalin.SettingModel;

import app.navi.adapter.NaviInitializer;

import setting.theme.ThemeSettingModelImpl;

import tts.DownloadTtsManager;

public class SdkSettingModel implements NaviSdkSettingsApi {
    private static final String TAG = "SdkSettingModel";
    /**
     * Route preference store obtained from PreferenceModel.getInstance(); isRoutePreferenceOn,
     * savePreferenceByType and setRoutePreference all read and write the preference mask through
     * it.
     */
    public final PreferenceStore routePreferences = PreferenceModel.getInstance();
    /**
     * Created per bridge instance; it supplies the plate for getCarPlate and the flags returned by
     * isTrafficEnabled and isFloatingWindowShown.
     */
    public final SettingModel carPlateManager = new SettingModel();
    /**
     * Theme model used for the car logo change check and for downloading car logo resources in
     * setCarLogo.
     */
    public final ThemeSettingModelImpl resManager =
        ThemeSettingModelImpl.getInstance();
    /**
     * TTS setting model that supplies the personal voice support flag, the default voice entry and
     * the per-voice download state used by getThemeTtsBeanModel. Unlike the other fields it is not
     * final.
     */
    public SettingTtsModel ttsSetting = SettingTtsModel.getInstance();

    /**
     * Builds a fresh bean on each call from the stored speaker voice id and name; no other bean
     * fields are filled.
     */
    @Override
    public ThemeTtsBean getPersonalVoice() {
        String voiceId = SettingManager.VoiceSettings.getSpeakerVoiceId();
        String voiceName = SettingManager.VoiceSettings.getSpeakerVoiceName2();
        ThemeTtsBean themeTts = new ThemeTtsBean();
        themeTts.voiceId = voiceId;
        themeTts.voiceName = voiceName;
        return themeTts;
    }

    /**
     * The mode argument is not read. Only REALTIME_TRAFFIC_ON stores true; any other value, null
     * included, stores false because the check is a plain == comparison.
     */
    @Override
    public void setRealtimeTraffic(int mode, ConfigRealtimeTraffic value) {
        boolean state = value == ConfigRealtimeTraffic.REALTIME_TRAFFIC_ON;
        SettingManager.NaviSettings.setShowRealtimeTrafficConditionAndNotify(state, true);
    }

    @Override
    public MapZoomModel getMapZoomModel() {
        MapZoomModel model = new MapZoomModel();
        ConfigRealtimeTraffic mapZoom = SettingManager.NaviSettings.isShowZoomMapButton()
            ? ConfigRealtimeTraffic.REALTIME_TRAFFIC_ON
            : ConfigRealtimeTraffic.REALTIME_TRAFFIC_OFF;
        model.setValue(mapZoom.value);
        return model;
    }

    /**
     * Only FLOATING_WINDOW_ON enables the overlay switch. The switch setter is followed by
     * notifyListeners with the key keyIsOpenOverlaySwitch so that listeners on that setting are
     * told of the change.
     */
    @Override
    public void setFloatingWindow(int mode, ConfigFloatingWindow value) {
        boolean state = value == ConfigFloatingWindow.FLOATING_WINDOW_ON;
        SettingManager.UserSettings.setFloatingWindowSwitchStatus(state);
        SettingManager.getInstance().notifyListeners("keyIsOpenOverlaySwitch");
    }

    @Override
    public boolean isSkinModeAvailable(ConfigSkinMode mode) {
        // Translates the SDK skin enum to the stored skin codes that setSkinMode writes: day 2,
        // night 3, and auto or any other value 1. The result is NaviSettings.isSkinMode for that
        // code.
        int skinMode;
        switch (mode) {
            case SKIN_DAY:
                skinMode = 2;
                break;
            case SKIN_NIGHT:
                skinMode = 3;
                break;
            case SKIN_AUTO:
            default:
                skinMode = 1;
        }
        return SettingManager.NaviSettings.isSkinMode(skinMode);
    }

    @Override
    public void setMapZoom(int mode, ConfigMapZoom value) {
        // Only MAP_ZOOM_ON shows the zoom button; any other value hides it.
        boolean state = value == ConfigMapZoom.MAP_ZOOM_ON;
        SettingManager.NaviSettings.setShowZoomMapButtonAndNotify(state, true);
    }

    @Override
    public boolean isPersonalVoiceSupported() {
        return ttsSetting.isVoicePackChangeSupported2();
    }

    /**
     * Each of the three known keys sets the model's name to that same key and its mode to the ON
     * or OFF code of the matching item. For example, cruise_speak_mode_safe_tip with the safe tip
     * flag false yields SAFETY_TIPS_OFF's value. Any other key returns a model with neither field
     * set.
     */
    @Override
    public CruiseBroadcastMode getCruiseBroadcastMode(String key) {
        CruiseBroadcastMode model = new CruiseBroadcastMode();
        if ("cruise_speak_mode_camera".equals(key)) {
            model.setName("cruise_speak_mode_camera");
            boolean isOn = SettingManager.VoiceSettings.isCruiseSpeakModeCamera();
            model.setMode(isOn
                ? SdkConfig.CruiseBroadcastMode.ROAD_CAMERA_ON.value
                : SdkConfig.CruiseBroadcastMode.ROAD_CAMERA_OFF.value
            );
        } else if ("cruise_speak_mode_road_condition".equals(key)) {
            model.setName("cruise_speak_mode_road_condition");
            boolean isOn = SettingManager.VoiceSettings.isCruiseSpeakModeRoadCondition();
            model.setMode(isOn
                ? SdkConfig.CruiseBroadcastMode.ROAD_CONDITION_ON.value
                : SdkConfig.CruiseBroadcastMode.ROAD_CONDITION_OFF.value
            );
        } else if ("cruise_speak_mode_safe_tip".equals(key)) {
            model.setName("cruise_speak_mode_safe_tip");
            boolean isOn = SettingManager.VoiceSettings.isCruiseSpeakModeSafeTip();
            model.setMode(isOn
                ? SdkConfig.CruiseBroadcastMode.SAFETY_TIPS_ON.value
                : SdkConfig.CruiseBroadcastMode.SAFETY_TIPS_OFF.value
            );
        }
        return model;
    }

    @Override
    public boolean isCarLogoChangeSupported() {
        return resManager.isLocatorChangeSupported();
    }

    /**
     * Builds the voice list for the SDK. The default voice bean always comes first, followed by
     * one bean per non-null voice in each group that has voices, in list order.
     */
    @Override
    public ThemeTtsBeanModel getThemeTtsBeanModel() {
        ThemeTtsBeanModel model = new ThemeTtsBeanModel();
        ArrayList<ThemeTtsBean> themeTtsList = new ArrayList<>();
        model.setThemeTtsBeanArrayList(themeTtsList);

        ThemeTtsBean defaultBean = ttsSetting.createDefaultVoiceBean();
        themeTtsList.add(defaultBean);

        NaviVoiceList naviVoiceList = SettingManager.VoiceSettings.getCachedVoiceListResponse();
        if (naviVoiceList == null) {
            naviVoiceList = SettingManager.VoiceSettings.getCachedVoiceListResponse();
        }

        // Download queue used below to fill each bean's download state.
        List<SimpleTtsBean> downloadQueue = SettingManager.VoiceSettings.getCachedSpeakerDataQueue();
        for (NaviVoiceList.NaviVoiceGroup group : naviVoiceList.groupList) {
            if (group == null || group.voiceList == null || group.voiceList.size() == 0)
                continue;

            for (NaviVoiceList.NaviVoiceItem voice : group.voiceList) {
                if (voice == null) continue;

                // The bean id comes from getRealVoiceId, and the background resource lookup below
                // uses that same derived id.
                String realVoiceId = SettingTtsModel.getRealVoiceId(voice);
                ThemeTtsBean bean = new ThemeTtsBean(
                    realVoiceId,
                    voice.title,
                    voice.voiceBackgroundImage,
                    voice.voiceSize,
                    false
                );
                // The constructor already takes title, image and size; these lines add md5,
                // download url and intro link, and mark the voice as not preset.
                bean.voiceMd5 = voice.voiceMd5;
                bean.voiceSize = voice.voiceSize;
                bean.voiceUrl = voice.voiceUrl;
                bean.introduceUrl = voice.introduceUrl;
                bean.isPresetVoice = false;
                bean.bgResId = VoiceDataEnum.findBgResIdByVoiceId(bean.voiceId);
                ttsSetting.fillVoiceItemDownloadState(bean, downloadQueue, true);
                themeTtsList.add(bean);
            }
        }
        return model;
    }

    /**
     * Maps each known preference key to the store's matching flag; unknown keys report false.
     */
    @Override
    public boolean isRoutePreferenceOn(String key) {
        switch (key) {
            case "route_preference_avoid_jam":
                return routePreferences.isAvoidBusy();
            case "route_preference_no_highway":
                return routePreferences.isNoHighWay();
            case "route_preference_no_toll":
                return routePreferences.isAvoidFee();
            case "route_preference_highway_first":
                return routePreferences.isHighWayFirst();
            case "route_preference_road_priority":
                return routePreferences.isBigRoad();
            case "route_preference_short_time":
                return routePreferences.isShortTime();
            case "route_preference_ai_recommend":
                return routePreferences.isRecommendEnabled();
            default:
                return false;
        }
    }

    @Override
    public void setHdNaviMode(int mode_feature) {
        // Stores the code as given; isHdNaviOpen compares the stored value with 0.
        SettingManager.NaviSettings.setNaviModeFeature(mode_feature);
    }

    /**
     * Writes a whole preference mask into the store. The AI recommend flag follows the store's
     * isNoPreference check for the mask, and the six regular flags come from the store's has
     * checks on the same mask. setRoutePreference calls this with the mask left after clearing one
     * bit.
     */
    public final void savePreferenceByType(int type) {
        // 保存AI推荐
        routePreferences.setRecommendEnabled(routePreferences.isNoPreference(type), false);
        // 保存所有普通首选项
        routePreferences.saveAllPreferences(routePreferences.hasAvoidBusy(type),
            routePreferences.hasNoHighWay(type), routePreferences.hasAvoidFee(type),
            routePreferences.hasHighWayFirst(type), routePreferences.hasBigRoad(type),
            routePreferences.hasShortTime(type));
        TLog.d(TAG, "Saved preferences by type: " + type);
    }

    /**
     * Maps each preference key to its bit in the preference mask: 1, 2, 4, 8, 16 and 32 for the
     * six regular preferences, 0 for AI recommend, and -1 for an unknown key, which
     * setRoutePreference rejects.
     */
    public final int getRoutePreferenceType(String key) {
        switch (key) {
            case "route_preference_avoid_jam": {
                return 1;
            }
            case "route_preference_no_highway": {
                return 2;
            }
            case "route_preference_no_toll": {
                return 4;
            }
            case "route_preference_highway_first": {
                return 8;
            }
            case "route_preference_road_priority": {
                return 16;
            }
            case "route_preference_short_time": {
                return 32;
            }
            case "route_preference_ai_recommend": {
                return 0; // AI推荐不占用普通首选项位置
            }
            default:
                return -1;
        }
    }

    @Override
    public void setCruiseEnabled(boolean enabled) {
        // Toggles only the cruise camera broadcast flag.
        SettingManager.VoiceSettings.setCruiseSpeakModeCameraAndNotify(enabled, true);
    }

    @Override
    public String getCarPlate() {
        CarNumberPlate carNumberPlate = carPlateManager.getCarNumberPlate();
        // Returns an empty string when no plate is stored.
        return carNumberPlate == null ? "" : carNumberPlate.carNumber;
    }

    @Override
    public int getNaviBroadcastMode() {
        return SettingManager.VoiceSettings.getNaviSpeakMode();
    }

    @Override
    public int getViewPortMode() {
        return SettingManager.MapDisplaySettings.getMapViewportMode();
    }

    @Override
    public int getRoadConditionsMode() {
        return SettingManager.NaviSettings.getNaviRoadConditionsMode();
    }

    @Override
    public boolean isTrafficEnabled() {
        return carPlateManager.hasCarPlate();
    }

    @Override
    public void setAutoCruise(int mode, ConfigAutoCruise value) {
        // Only AUTO_CRUISE_ON turns the switch on. Unlike most setters here, no listener
        // notification is made.
        boolean state = value == ConfigAutoCruise.AUTO_CRUISE_ON;
        SettingManager.NaviSettings.setAutoCruiseSwitch(state);
    }

    @Override
    public int getSkinMode() {
        return SettingManager.NaviSettings.getSkinMode();
    }

    @Override
    public void setRoadConditionsMode(int type, boolean open) {
        SettingManager.NaviSettings.setNaviRoadConditionsMode(type, open);
    }

    /**
     * Turns one preference on or off inside the stored mask, then notifies listeners under the
     * key. An unknown key is logged and returns before any write or notification.
     */
    @Override
    public void setRoutePreference(String key, boolean selected) {
        int perferenceType = getRoutePreferenceType(key);

        if (perferenceType == -1) {
            TLog.w(TAG, "Unknown preference type: " + key);
            return;
        }

        if (selected) {
            // 选中首选项：需要互斥逻辑
            // 需要互斥操作：应用新的首选项类型 (applyPreferenceType would turn an already selected one off)
            if (perferenceType == 0 || (routePreferences.getPreferenceType() & perferenceType) != perferenceType) {
                routePreferences.applyPreferenceType(perferenceType);
            }
            TLog.d(TAG, "Applied preference selection with mutual exclusion: " +
                key + " = " + selected);
        } else {
            // 取消选中：需要从当前首选项中移除该项
            int currentType = routePreferences.getPreferenceType();
            if ((currentType & perferenceType) == perferenceType) {
                currentType ^= perferenceType; // 清除该位
                if (currentType != 0 && currentType != 0) {
                    // 仍有剩余首选项，按剩余类型保存
                    savePreferenceByType(currentType);
                } else {
                    // 没有剩余首选项，回到AI推荐
                    routePreferences.applyPreferenceType(0);
                }
                TLog.d(TAG, "Removed preference with mutual exclusion: " +
                    key + ", newType: " + currentType);
            }
        }

        // 通知UI更新（通过设置状态管理器）
        SettingManager.getInstance().notifyListeners(key);
    }

    @Override
    public boolean isAvoidRestrictions() {
        return SettingManager.NaviSettings.isAvoidCarPlateLimit();
    }

    @Override
    public void setAvoidRestriction(int mode, ConfigAvoidRestriction value) {
        // Only AVOID_RESTRICTIONS_ON enables plate restriction avoidance; any other value disables
        // it.
        boolean state = value == ConfigAvoidRestriction.AVOID_RESTRICTIONS_ON;
        SettingManager.NaviSettings.setAvoidCarPlateLimitAndNotify(state, true);
    }

    /**
     * The mode argument is not read. Each value writes one of three cruise broadcast flags, and
     * any value outside these six cases changes nothing. The value must be non-null, since
     * switching on a null enum throws NullPointerException.
     */
    @Override
    public void setCruiseBroadcastMode(int mode, SdkConfig.CruiseBroadcastMode value) {
        switch (value) {
            case ROAD_CAMERA_OFF:
                SettingManager.VoiceSettings.setCruiseSpeakModeCameraAndNotify(false, true);
                break;
            case ROAD_CAMERA_ON:
                SettingManager.VoiceSettings.setCruiseSpeakModeCameraAndNotify(true, true);
                break;
            case ROAD_CONDITION_OFF:
                SettingManager.VoiceSettings.setCruiseSpeakModeRoadConditionAndNotify(false, true);
                break;
            case ROAD_CONDITION_ON:
                SettingManager.VoiceSettings.setCruiseSpeakModeRoadConditionAndNotify(true, true);
                break;
            case SAFETY_TIPS_OFF:
                SettingManager.VoiceSettings.setCruiseSpeakModeSafeTipAndNotify(false, true);
                break;
            case SAFETY_TIPS_ON:
                SettingManager.VoiceSettings.setCruiseSpeakModeSafeTipAndNotify(true, true);
                break;
        }
    }

    @Override
    public AutoCruiseModel getAutoCruiseState() {
        AutoCruiseModel model = new AutoCruiseModel();
        // The switch state is returned as the value of AUTO_CRUISE_ON or AUTO_CRUISE_OFF.
        ConfigAutoCruise autoCruise = SettingManager.NaviSettings.isAutoCruiseSwitch()
            ? ConfigAutoCruise.AUTO_CRUISE_ON
            : ConfigAutoCruise.AUTO_CRUISE_OFF;
        model.setValue(autoCruise.value);
        return model;
    }

    @Override
    public boolean isFloatingWindowShown() {
        return carPlateManager.isPlateEnabled();
    }

    /**
     * Flattens the grouped car logo configuration into one list, skipping null groups, groups
     * without content and null entries. When the configuration is null, the model is returned
     * without any list set.
     */
    @Override
    public CarLogModel getCarLogoModel() {
        CarLogModel model = new CarLogModel();
        CarLogoConfigInfo carLogoConfigInfo =
            ServiceManager.getInstance().getAdapterService().getCarLogoManager()
                .getCarLogoConfigInfo();
        if (carLogoConfigInfo == null) {
            return model;
        }
        ArrayList<CarLogoInfo> list = new ArrayList<>();
        for (CarLogoInfo carLogoGroup : carLogoConfigInfo.getCarLogos()) {
            if (carLogoGroup == null || carLogoGroup.getContent() == null ||
                carLogoGroup.getContent().isEmpty()) {
                continue;
            }
            for (CarLogoInfo carLogo : carLogoGroup.getContent()) {
                if (carLogo == null) continue;
                list.add(carLogo);
            }
        }
        model.setCarLogoInfoArrayList(list);
        return model;
    }

    /**
     * Returns the currently selected logo from the car logo manager, a single item rather than a
     * list.
     */
    @Override
    public CarLogoInfo getCarLogoList() {
        return ServiceManager.getInstance().getAdapterService().getCarLogoManager()
            .getCurrentCarLogo();
    }

    /**
     * A downloaded logo is selected at once; otherwise its resource is downloaded first and
     * selection happens in the completion callback. In both paths listeners are notified with the
     * manager's current car key after the logo is set. carLogo must be non-null, because it is
     * read for the log line before either branch.
     */
    @Override
    public void setCarLogo(int nop, CarLogoInfo carLogo) {
        TLog.d(TAG, "sdk setCarLogo:" + carLogo.getShowName() + " isdownload:"
            + carLogo.isDownloaded());
        if (carLogo.isDownloaded()) {
            ServiceManager.getInstance().getAdapterService().getCarLogoManager()
                .setCurrentCarLogo(carLogo);
            SettingManager.getInstance().notifyListeners(
                ServiceManager.getInstance().getAdapterService().getCarLogoManager()
                    .getCurrentCarSpKey());
        } else {
            resManager.downloadCarLogo(carLogo.getGameIpLocatorIconRes(),
                new IXResCallback() {
                    @Override
                    public void onComplete(boolean success, IXRes res,
                            IXResLoadError error) {
                        TLog.d(TAG, "CarLogo下载完成onComplete");
                        // The downloaded files are moved from the resource's local path into the
                        // game IP directory before the logo is made current and listeners are
                        // notified.
                        File newFile = new File(res.getLocalPath());
                        FileUtil.moveFilesInDirectory(newFile,
                            NaviInitializer.getGameIpDir(BaseApplication.getContext()));
                        ServiceManager.getInstance().getAdapterService()
                            .getCarLogoManager().setCurrentCarLogo(carLogo);
                        SettingManager.getInstance().notifyListeners(ServiceManager.getInstance()
                            .getAdapterService().getCarLogoManager().getCurrentCarSpKey());
                    }

                    @Override
                    public void onProgress(float value) {
                        // Progress is only logged; nothing else reacts to it.
                        TLog.d(TAG, "CarLogo下载进度" + value);
                    }
                });
        }
    }

    /**
     * Maps broadcast modes to stored speak codes: DETAIL 0, SIMPLE 1, MUTE 4, SMART 5. The mode
     * argument is not read, and any other value writes nothing.
     */
    @Override
    public void setNaviBroadcastMode(int mode, NaviBroadcastMode value) {
        switch (value) {
            case DETAIL:
                SettingManager.VoiceSettings.setNaviSpeakModeAndNotify(0,
                    true);
                break;
            case MUTE:
                SettingManager.VoiceSettings.setNaviSpeakModeAndNotify(4,
                    true);
                break;
            case SIMPLE:
                SettingManager.VoiceSettings.setNaviSpeakModeAndNotify(1,
                    true);
                break;
            case SMART:
                SettingManager.VoiceSettings.setNaviSpeakModeAndNotify(5,
                    true);
                break;
        }
    }

    @Override
    public boolean isVoiceEnabled() {
        // Returns the realtime traffic display flag, the same flag getRealTrafficMode reports.
        return SettingManager.NaviSettings.isShowRealtimeTrafficCondition();
    }

    /**
     * The codes written match isSkinModeAvailable: auto 1, day 2, night 3.
     */
    @Override
    public boolean setSkinMode(int mode, ConfigSkinMode value) {
        // Returns true once one of the three known modes is stored. Any other value returns false
        // without writing.
        switch (value) {
            case SKIN_AUTO:
                SettingManager.NaviSettings.setSkinModeAndNotify(
                    1, true);
                return true;
            case SKIN_DAY:
                SettingManager.NaviSettings.setSkinModeAndNotify(
                    2, true);
                return true;
            case SKIN_NIGHT:
                SettingManager.NaviSettings.setSkinModeAndNotify(
                    3, true);
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns false only when no TTS manager is available. Otherwise it stores the voice, switches
     * the speaker, speaks a confirmation, notifies listeners under the manager's speaker id key,
     * and returns true.
     */
    @Override
    public boolean setPersonalVoice(int nop, ThemeTtsBean theme) {
        ITtsManager ttsManager = ServiceManager.getInstance()
            .getAdapterService().getTtsManager();
        if (ttsManager == null) {
            TLog.e(TAG, "setPersonalVoice ttsManager is null");
            return false;
        }

        // Id and name are stored before the speaker switch, for preset and downloaded voices
        // alike.
        ttsManager.setSpeakerVoiceIdAndType(theme.voiceId, false);
        ttsManager.setSpeakerVoiceName(theme.voiceName);

        if (theme.isPresetVoice) {
            ttsManager.setDefaultSpeaker();
        } else {
            // 下载好的资源包也需要设置一下
            DownloadTtsManager.setTtsSpeaker(theme.voiceId, theme.voiceName, false, theme.voiceType);
        }

        // 播报语音 xxx+设置成功
        DownloadTtsManager.speakText(theme.voiceName + "设置成功");

        // 增加消息通知给UI用于刷新
        SettingManager.getInstance().notifyListeners(ttsManager.getSpeakerVoiceIdSpKey());
        return true;
    }

    /**
     * The stored overlay switch is reported as OFF when the app cannot draw overlays or when the
     * feature config hides the floating window button. For example, switch on but permission
     * missing gives FLOATING_WINDOW_OFF.
     */
    @Override
    public FloatingWindowModel getFloatingWindowMode() {
        FloatingWindowModel model = new FloatingWindowModel();
        boolean showFloatingWindow = SettingManager.UserSettings.isOpenOverlaySwitch();
        if (!Settings.canDrawOverlays(BaseApplication.getContext())) {
            TLog.d(TAG, "handleGetFloatingWindowMode no canDrawOverlays");
            showFloatingWindow = false;
        }
        if(AppFeatureConfigManager.getInstance().getConfigInfo().isHideSettingFloatingWindowBtn()){
            TLog.d(TAG,"handleGetFloatingWindowMode HideSettingFloatingWindowBtn");
            showFloatingWindow= false;
        }
        ConfigFloatingWindow floatingWindow = showFloatingWindow
            ? ConfigFloatingWindow.FLOATING_WINDOW_ON
            : ConfigFloatingWindow.FLOATING_WINDOW_OFF;
        model.setValue(floatingWindow.value);
        return model;
    }

    @Override
    public void setCruiseBackgroundSpeak(int mode, ConfigCruiseBackgroundSpeak value) {
        // The mode argument is not read; a value outside the two cases changes nothing.
        switch (value) {
            case CRUISE_BACKGROUND_SPEAK_ON:
                SettingManager.VoiceSettings.setCruiseBackstageSpeakAndNotify(true, true);
                break;
            case CRUISE_BACKGROUND_SPEAK_OFF:
                SettingManager.VoiceSettings.setCruiseBackstageSpeakAndNotify(false, true);
                break;
        }
    }

    @Override
    public CruiseBackgroundSpeakModel getCruiseBackgroundSpeak() {
        CruiseBackgroundSpeakModel model = new CruiseBackgroundSpeakModel();
        // The background speak flag is returned as the ON or OFF enum value.
        ConfigCruiseBackgroundSpeak backgroundSpeak =
            SettingManager.VoiceSettings.isCruiseBackstageSpeak()
                ? ConfigCruiseBackgroundSpeak.CRUISE_BACKGROUND_SPEAK_ON
                : ConfigCruiseBackgroundSpeak.CRUISE_BACKGROUND_SPEAK_OFF;
        model.setValue(backgroundSpeak.value);
        return model;
    }

    @Override
    public void setCarPlate(String code) {
        // The plate code is passed through unchanged to the setting layer.
        SettingManager.NaviSettings.setCarPlateAndNotify(code, true);
    }

    @Override
    public RealTrafficModel getRealTrafficMode() {
        RealTrafficModel model = new RealTrafficModel();
        ConfigRealtimeTraffic realTraffic =
            SettingManager.NaviSettings.isShowRealtimeTrafficCondition()
                ? ConfigRealtimeTraffic.REALTIME_TRAFFIC_ON
                : ConfigRealtimeTraffic.REALTIME_TRAFFIC_OFF;
        model.setValue(realTraffic.value);
        return model;
    }

    @Override
    public boolean isHdNaviFeatureOpen() {
        // Returns false when the app_performance_config entry or its feature performance section
        // is absent; otherwise the lane guide flag decides.
        AppPerformanceConfig config = EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        return config != null && config.getFeaturePerformance() != null
                && config.getFeaturePerformance().isLaneGuideEnabled();
    }

    @Override
    public boolean isHdNaviOpen() {
        // setHdNaviMode stores 0 for open and 1 for closed.
        return SettingManager.NaviSettings.getNaviModeFeature() == 0;
    }

    @Override
    public boolean isNightMode() {
        // Skin mode 3 is the night skin, as in isSkinModeAvailable.
        return SettingManager.NaviSettings.getSkinMode() == 3;
    }
}
