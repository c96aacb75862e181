/*
 * Backs a debug settings screen by mapping each switch to one of four stores: the app feature
 * config object, the "view_config" view config, SharedPreferences keys through
 * LocalDataStoreUtils, and the DebugInfoSettings and OtherSettingsStore singletons. The feature
 * config object is fetched once in the constructor and shared by its getters and setters. Each
 * setter of that object changes it in memory and then saves the whole object under
 * "app_feature_config", so its getters see the new value at once. Getters return a fixed default
 * when that object is null, and several setters end with a toast, some saying a restart is needed.
 */
package app.navi.debug;

import android.content.Context;

import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.setting.SettingManager.DebugInfoSettings;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;

import app.debug.NaviState;
import app.debug.SettingDebugModel;

import app.util.AppUtils2;
import app.util.DashboardSpeedManager;

import app.util5.AppContextHolder;

import settings2.OtherSettingsModel;
import settings2.OtherSettingsStore;

/**
 * 作用：通用功能调试vh对应的presenter
 */
public class GeneralFunctionDebugPresenter implements
        GeneralFunctionDebugView {
    private static final String TAG = "GeneralFunctionDebugPresenter";
    public Context mContext;
    public NaviState mNaviStateModel;
    /**
     * Holds two unrelated debug flags: the debug float flag (isNaviEnabled,
     * setShowUserFeedbackFloat) and the debug recognize flag (the voice assistant pair).
     */
    public OtherSettingsStore mOtherSettingsModel;
    /**
     * Read once at construction; while it is null, every getter that reads it returns its fixed
     * default and every setter skips the save but still shows its toast or log.
     */
    public AppFeatureConfigInfo mAppFeatureConfigInfo;

    public GeneralFunctionDebugPresenter(Context context) {
        mContext = context;
        if (mNaviStateModel == null) {
            mNaviStateModel = new SettingDebugModel();
        }
        if (mOtherSettingsModel == null) {
            mOtherSettingsModel = OtherSettingsModel.getInstance();
        }
        mAppFeatureConfigInfo = AppFeatureConfigManager.getInstance().getConfigInfo();
    }

    @Override
    public void setRegion(int region) {
        // Logs the value before and after the write, so the log shows whether DebugInfoSettings
        // kept it.
        TLog.d(TAG, "region: " + region);
        DebugInfoSettings.setRegion(region);
        TLog.d(TAG, "region after set : " + DebugInfoSettings.getRegion());
    }

    @Override
    public void setHideSpeedView(boolean isChecked) {
        if(mAppFeatureConfigInfo != null) {
            mAppFeatureConfigInfo.setHideSpeedView(isChecked);
            ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("app_feature_config", mAppFeatureConfigInfo);
        }
        if(isChecked){
            ToastUtil.show(mContext, "隐藏当前车速");
        }else {
            ToastUtil.show(mContext, "展示当前车速");
        }
    }

    @Override
    public boolean isSupportSota() {
        // Reads the same flag as isSotaEnabled but with the opposite fallback: with no feature
        // config this returns true while isSotaEnabled returns false.
        return mAppFeatureConfigInfo != null ? mAppFeatureConfigInfo.isSupportSota() : true;
    }

    @Override
    public String getCityName() {
        // The city name is kept in DebugInfoSettings' multilanguage type slot, the same slot
        // setCityName writes.
        return DebugInfoSettings.getMultilanguageType();
    }

    @Override
    public boolean isPelvelixVoiceEnabled() {
        // Pelvelix voice is on by default when nothing is stored.
        return (boolean) LocalDataStoreUtils.getSP(mContext, "key_pelvelix_voice_switch", Boolean.class, true);
    }

    @Override
    public void setAiFeatureEnabled(boolean isChecked) {
        LocalDataStoreUtils.putSP(mContext, "key_ai_feature_switch", isChecked);
    }

    @Override
    public void setLocationWaterMarkerEnabled(boolean isChecked) {
        LocalDataStoreUtils.putSP(mContext, "key_location_water_marker_switch", isChecked);
    }

    @Override
    public boolean isEnableRouteNoa() {
        return mAppFeatureConfigInfo != null ? mAppFeatureConfigInfo.isEnableRouteNoa() : false;
    }

    @Override
    public boolean isFragmentOnTop() {
        // getViewConfigInfo is called twice here, each call a fresh lookup through the config
        // manager; with no view config the answer is true.
        return getViewConfigInfo() != null ? getViewConfigInfo().fragmentOnTop : true;
    }

    @Override
    public void setCityName(String cityName) {
        DebugInfoSettings.setMultilanguageType(cityName);
    }

    @Override
    public void setAiFeatureUserPref(boolean isChecked) {
        LocalDataStoreUtils.putSP(mContext, "key_ai_feature_user_pref", isChecked);
    }

    @Override
    public boolean isNaviEnabled() {
        // Returns the debug float flag, the same one setShowUserFeedbackFloat writes, not a
        // separate navigation flag.
        return mOtherSettingsModel.isDebugFloatShown();
    }

    @Override
    public void setSupportSota(boolean isChecked) {
        if(mAppFeatureConfigInfo != null) {
            mAppFeatureConfigInfo.setSupportSota(isChecked);
            ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("app_feature_config", mAppFeatureConfigInfo);
        }
        // The toast is shown even when the feature config was null and nothing was saved.
        if(isChecked){
            ToastUtil.show(mContext, "已开启Sota更新功能，重启生效");
        }else {
            ToastUtil.show(mContext, "已关闭Sota更新功能，重启生效");
        }
    }

    @Override
    public void setAutoRefresh(boolean isChecked) {
        // Writes the screen debug info switch, which isNaviGuideEnabled reads back.
        DebugInfoSettings.setScreenDebugInfoSwitch(isChecked);
    }

    @Override
    public boolean isShowFloatingWindow() {
        return mAppFeatureConfigInfo != null ? mAppFeatureConfigInfo.isShowFloatingWindow() : true;
    }

    @Override
    public void setFragmentOnTop(boolean isChecked) {
        // Three separate lookups: one checks for null, one gets the field set and one is passed to
        // the save.
        if (getViewConfigInfo() != null) {
            getViewConfigInfo().fragmentOnTop = isChecked;
            ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("view_config", getViewConfigInfo());
        }
        if(isChecked){
            ToastUtil.show(mContext, "竖屏下fragment卡片在上方");
        }else {
            ToastUtil.show(mContext, "竖屏下fragment卡片在下方");
        }
    }

    @Override
    public boolean isShowStatusBar() {
            // Goes through EasyConfigHelper rather than the config manager used by
            // getViewConfigInfo; both use the "view_config" key.
            ViewConfigInfo viewConfigInfo = EasyConfigHelper.getConfig("view_config", ViewConfigInfo.class);
            return viewConfigInfo.showStatusBar;
    }

    @Override
    public void setShowStatusBar(boolean isChecked) {
        ViewConfigInfo viewConfigInfo = EasyConfigHelper.getConfig("view_config", ViewConfigInfo.class);
        viewConfigInfo.showStatusBar = isChecked;
        EasyConfigHelper.saveConfigInfo("view_config", viewConfigInfo);
    }

    @Override
    public boolean isAiFeatureEnabled() {
        // Two-level fallback: the user pref key wins when stored, else the switch key, else false.
        // Nothing stored gives false; switch true with no pref gives true; pref false gives false
        // whatever the switch holds.
        boolean isOpenSwitch =
                (boolean) LocalDataStoreUtils.getSP(mContext, "key_ai_feature_switch", Boolean.class, false);
        return (boolean) LocalDataStoreUtils.getSP(mContext, "key_ai_feature_user_pref", Boolean.class, isOpenSwitch);
    }

    @Override
    public int getRegion() {
        return DebugInfoSettings.getRegion();
    }

    /**
     * Lookup used by the fragment-on-top and new-sug-page pairs; the status bar pairs use
     * EasyConfigHelper instead.
     */
    public final ViewConfigInfo getViewConfigInfo() {
        return (ViewConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("view_config", ViewConfigInfo.class);
    }

    @Override
    public boolean isSotaEnabled() {
        // Same flag as isSupportSota, but false when there is no feature config.
        return mAppFeatureConfigInfo != null ? mAppFeatureConfigInfo.isSupportSota() : false;
    }

    @Override
    public void setVoiceAssistantEnabled(boolean isChecked) {
        // The voice assistant switch is stored as the debug recognize flag of mOtherSettingsModel.
        mOtherSettingsModel.setDebugRecognizeShown(isChecked);

    }

    @Override
    public boolean isVoiceAssistantEnabled() {
        return mOtherSettingsModel.isDebugRecognizeShown();
    }

    @Override
    public void setSpeedLevel(boolean isChecked, int speed) {
        // The switch and speed are stored together before the dashboard manager acts; the speed is
        // logged only on enable.
        DebugInfoSettings.setDashboardSwitchAndSpeed(isChecked, speed);
        if (isChecked) {
            TLog.d(TAG, "setSpeed:" + speed);
            DashboardSpeedManager.getInstance().postSpeedTask();
        } else {
            DashboardSpeedManager.getInstance().clearDisplayIfUnsupported();
        }
    }

    @Override
    public void setLoadDynamicSo(boolean isChecked) {
        if(mAppFeatureConfigInfo != null) {
            mAppFeatureConfigInfo.setLoadDynamicSo(isChecked);
            ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("app_feature_config", mAppFeatureConfigInfo);
        }
        // The directory is built from the context in AppContextHolder, while the toasts use
        // mContext.
        Context context = AppContextHolder.getContext();
        if(isChecked && context != null){
            // The path is the external path plus "/so/"; it is created only when enabling and only
            // if missing, and disabling leaves it in place.
            String rootPath = AppUtils2.getExternalPath(context) + "/so/";
            if(!FileUtil.isExist(rootPath)){
                FileUtil.createDirectory(rootPath);
            }
            ToastUtil.show(mContext, "加载本地so已打开，重启后生效");
        }else {
            ToastUtil.show(mContext, "加载本地so已关闭，重启后生效");
        }
    }

    @Override
    public void setShowFloatingWindow(boolean isChecked) {
        if(mAppFeatureConfigInfo != null) {
            mAppFeatureConfigInfo.setShowFloatingWindow(isChecked);
            ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("app_feature_config", mAppFeatureConfigInfo);
        }
        TLog.d(TAG, "setIsShowFloatingWindow = " + isChecked);
    }

    @Override
    public void setSpeechModeEnabled(boolean isChecked) {
        LocalDataStoreUtils.putSP(mContext, "key_speech_mode_switch", isChecked);
    }

    @Override
    public boolean isLoadDynamicSo() {
        return mAppFeatureConfigInfo != null ? mAppFeatureConfigInfo.isLoadDynamicSo() : false;
    }

    @Override
    public boolean isSpeechModeEnabled() {
        // Like most SharedPreferences switches here this defaults to false; the AEC and Pelvelix
        // voice switches default to true.
        return (boolean) LocalDataStoreUtils.getSP(mContext, "key_speech_mode_switch", Boolean.class, false);
    }

    @Override
    public void setShowWechatLocationLanlaNo(boolean isChecked) {
        if (mAppFeatureConfigInfo != null) {
            TLog.d(TAG, "setShowWechatLocationLanlaNo isChecked = " + isChecked);
            mAppFeatureConfigInfo.setShowWechatLocationLanlaNo(isChecked);
            ServiceManager.getInstance().getAdapterService().getConfigManager()
                    .saveConfigInfo("app_feature_config", mAppFeatureConfigInfo);
        }
    }

    @Override
    public void setOpenNewSugPageWhenEditVia(boolean isChecked) {
        if (getViewConfigInfo() != null) {
            getViewConfigInfo().openNewSugPageWhenEditVia = isChecked;
            ServiceManager.getInstance().getAdapterService().getConfigManager()
                    .saveConfigInfo("view_config", getViewConfigInfo());
        }
        if (isChecked) {
            ToastUtil.show(mContext, "已设置为打开新的sug页");
        } else {
            ToastUtil.show(mContext, "已设置为在当前界面显示结果");
        }
    }

    @Override
    public boolean isNaviGuideEnabled() {
        // Reads the screen debug info switch that setAutoRefresh writes.
        return DebugInfoSettings.isScreenDebugInfoSwitch();
    }

    @Override
    public void setShowUserFeedbackFloat(boolean isChecked) {
        // Writes the flag that isNaviEnabled returns.
        mOtherSettingsModel.setDebugFloatShown(isChecked);
        TLog.d(TAG, "saveIsShowUserFeedbackFloat = " + isChecked);
    }

    @Override
    public void setPelvelixVoiceEnabled(boolean isChecked) {
        LocalDataStoreUtils.putSP(mContext, "key_pelvelix_voice_switch", isChecked);
    }

    @Override
    public boolean isOpenNewSugPageWhenEditVia() {
        return getViewConfigInfo() != null ? getViewConfigInfo().openNewSugPageWhenEditVia : false;
    }

    @Override
    public boolean isLocationWaterMarkerEnabled() {
        return (boolean) LocalDataStoreUtils.getSP(mContext, "key_location_water_marker_switch", Boolean.class, false);
    }

    @Override
    public boolean isAecEnabled() {
        // Defaults to true when nothing is stored under "key_aec_switch".
        return (boolean) LocalDataStoreUtils.getSP(mContext, "key_aec_switch", Boolean.class, true);
    }

    @Override
    public boolean isHideSpeedView() {
        return mAppFeatureConfigInfo != null ? mAppFeatureConfigInfo.isHideSpeedView() : false;
    }

    @Override
    public boolean isShowWechatLocationLanlaNo() {
        // Defaults to true with no feature config, while isHideSpeedView and isEnableRouteNoa
        // default to false.
        return mAppFeatureConfigInfo != null ? mAppFeatureConfigInfo.isShowWechatLocationLanlaNo() : true;
    }

    @Override
    public void setAecEnabled(boolean isChecked) {
        LocalDataStoreUtils.putSP(mContext, "key_aec_switch", isChecked);
    }

    @Override
    public void setEnableRouteNoa(boolean isChecked) {
        if(mAppFeatureConfigInfo != null) {
            mAppFeatureConfigInfo.setEnableRouteNoa(isChecked);
            ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("app_feature_config", mAppFeatureConfigInfo);
        }
        if(isChecked){
            ToastUtil.show(mContext, "路线页NOA功能展示已打开，重启后生效");
        }else {
            ToastUtil.show(mContext, "路线页NOA功能展示已关闭，重启后生效");
        }
    }

    @Override
    public boolean isOfflineDataUpdateNotice() {
        return (boolean) LocalDataStoreUtils.getSP(mContext, "key_offline_data_update_notice_switch", Boolean.class, false);
    }

    @Override
    public void setOfflineDataUpdateNotice(boolean isChecked) {
        LocalDataStoreUtils.putSP(mContext, "key_offline_data_update_notice_switch", isChecked);
    }

    @Override
    public void setImmersiveStatusBar(boolean isChecked) {
        // Read-modify-write of the whole view config; immersiveStatusBar and showStatusBar live on
        // the same object and are saved together.
        ViewConfigInfo viewConfigInfo = EasyConfigHelper.getConfig("view_config", ViewConfigInfo.class);
        viewConfigInfo.immersiveStatusBar = isChecked;
        EasyConfigHelper.saveConfigInfo("view_config", viewConfigInfo);
    }

    @Override
    public boolean isImmersiveStatusBar() {
        return ((ViewConfigInfo) EasyConfigHelper.getConfig("view_config", ViewConfigInfo.class)).immersiveStatusBar;
    }

    @Override
    public void setUseSystemFont(boolean isUseSystemFont) {
        // Changes only the stored feature config; no toast here, just a log line.
        if(mAppFeatureConfigInfo != null) {
            mAppFeatureConfigInfo.setUseSystemFont(isUseSystemFont);
            ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("app_feature_config", mAppFeatureConfigInfo);
        }
        TLog.d(TAG, "setIsUseSystemFont = " + isUseSystemFont);
    }
}
