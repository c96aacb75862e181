package settings;

import android.content.Context;

import com.tencent.navicommon.utils.ToastUtil;

import app.util.AppUtils2;

import app.debug.NaviState;
import app.debug.SettingDebugModel;

import com.tencent.navibiz.setting.SettingManager.DebugConfigSettings;

/**
 * Implements SettingsApi mostly by forwarding to a NaviState model. A few members go to the static
 * DebugConfigSettings instead, so values set through those members are not held by the model. Keep
 * each member's target as it is when editing, or the read side and the write side can end up
 * reading different stores.
 */
public class SettingsPresenter implements SettingsApi {

    /**
     * Public and mutable. The refresh methods dereference this field with no null check, so it
     * must hold a view whenever they run.
     */
    public SettingsView view;
    /**
     * Holds the application context rather than a caller's Activity, so a long-lived presenter
     * does not pin a screen. It is passed to the cache size calls and the toasts.
     */
    public Context context;
    /**
     * Declared as NaviState, but always built as SettingDebugModel in the constructor. Replace it
     * through this field to substitute another model.
     */
    public NaviState model;

    /**
     * The view is stored as given and is not checked for null. The context and model are created
     * here and not injected.
     */
    public SettingsPresenter(SettingsView view){
        this.view = view;
        // The context is fetched once at construction, so AppUtils2 must already be able to supply
        // it at that point.
        this.context = AppUtils2.getAppContext();
        this.model = new SettingDebugModel();
    }

    @Override
    public void setTestServerHost(String str) {
        model.setTestServerHost(str);
    }

    @Override
    public void setWifiOnlyEnabled(boolean z) {
        model.setWifiOnlyEnabled(z);
    }

    @Override
    public void refreshCacheSize() {
        // Reads the current cache size and shows it in the view
        int cleanSize = model.getCacheSize(context);
        // Pushes the size to the view and returns nothing to the caller.
        view.showCacheSize(cleanSize);
    }

    @Override
    public String getBuildInfo() {
        return model.getBuildInfo();
    }

    @Override
    public void setBackgroundNavEnabled(boolean z) {
        model.setBackgroundNavEnabled(z);
    }

    @Override
    public void setRouteServerHost(String str) {
        model.setRouteServerHost(str);
    }

    @Override
    public void setAutoStartEnabled(boolean z) {
        model.setAutoStartEnabled(z);
    }

    @Override
    public void setSearchServerHost(String str) {
        model.setSearchServerHost(str);
    }

    @Override
    public String getDeviceInfo() {
        return model.getDeviceInfo();
    }

    @Override
    public String getNetworkInfo() {
        return model.getNetworkInfo();
    }

    @Override
    public boolean isAutoZoomEnabled() {
        return model.isAutoZoomEnabled();
    }

    @Override
    public boolean isLaneGuideEnabled() {
        return model.isLaneGuideEnabled();
    }

    @Override
    public void setTileServerHost(String str) {
        model.setTileServerHost(str);
    }

    @Override
    public String getLocationInfo() {
        return model.getLocationInfo();
    }

    @Override
    public boolean isJunctionViewEnabled() {
        return model.isJunctionViewEnabled();
    }

    @Override
    public String getGpsInfo() {
        return model.getGpsInfo();
    }

    @Override
    public String getSdkVersion() {
        return model.getSdkVersion();
    }

    @Override
    public boolean isSpeedCameraEnabled() {
        return model.isSpeedCameraEnabled();
    }

    @Override
    public void setKeepScreenOnEnabled(boolean z) {
        model.setKeepScreenOnEnabled(z);
    }

    @Override
    public boolean isDebugPanelEnabled() {
        // Reads DebugConfigSettings directly rather than the model.
        return DebugConfigSettings.isDebugPanelEnabled();
    }

    @Override
    public String getEngineVersion() {
        return model.getEngineVersion();
    }

    @Override
    public void setScreenshotEnabled(boolean z) {
        model.setScreenshotEnabled(z);
    }

    @Override
    public boolean isTrafficLayerEnabled() {
        return model.isTrafficLayerEnabled();
    }

    @Override
    public void setVoiceServerHost(String str) {
        model.setVoiceServerHost(str);
    }

    @Override
    public void setWatermarkEnabled(boolean z) {
        model.setWatermarkEnabled(z);
    }

    @Override
    public boolean isNightModeEnabled() {
        return model.isNightModeEnabled();
    }

    @Override
    public boolean isNorthUpEnabled() {
        return model.isNorthUpEnabled();
    }

    @Override
    public boolean isBuildingLayerEnabled() {
        return model.isBuildingLayerEnabled();
    }

    @Override
    public void setDebugToastEnabled(boolean z) {
        model.setDebugToastEnabled(z);
    }

    @Override
    public boolean isCompassEnabled() {
        return model.isCompassEnabled();
    }

    @Override
    public void setFloatWindowEnabled(boolean z) {
        model.setFloatWindowEnabled(z);
    }

    @Override
    public void setMaxLogCount(int i) {
        model.setMaxLogCount(i);
    }

    @Override
    public void setGuideLogEnabled(boolean z) {
        model.setGuideLogEnabled(z);
    }

    @Override
    public void setRouteLogEnabled(boolean z) {
        model.setRouteLogEnabled(z);
    }

    @Override
    public boolean isScaleBarEnabled() {
        return model.isScaleBarEnabled();
    }

    @Override
    public boolean isPoiLayerEnabled() {
        return model.isPoiLayerEnabled();
    }

    @Override
    public void setSearchLogEnabled(boolean z) {
        model.setSearchLogEnabled(z);
    }

    @Override
    public boolean isRoadNameEnabled() {
        return model.isRoadNameEnabled();
    }

    @Override
    public boolean isCruiseModeEnabled() {
        return model.isCruiseModeEnabled();
    }

    @Override
    public String getMapDataVersion() {
        return model.getMapDataVersion();
    }

    @Override
    public void setTileLogEnabled(boolean z) {
        model.setTileLogEnabled(z);
    }

    @Override
    public String getVoiceDataVersion() {
        return model.getVoiceDataVersion();
    }

    @Override
    public String getConfigVersion() {
        return model.getConfigVersion();
    }

    @Override
    public void setLogServerHost(String str) {
        model.setLogServerHost(str);
    }

    @Override
    public int getRefreshInterval() {
        return model.getRefreshInterval();
    }

    @Override
    public String getPatchVersion() {
        return model.getPatchVersion();
    }

    @Override
    public boolean isSimulationEnabled() {
        return model.isSimulationEnabled();
    }

    @Override
    public void setPushServerHost(String str) {
        model.setPushServerHost(str);
    }

    @Override
    public void setRenderLogEnabled(boolean z) {
        model.setRenderLogEnabled(z);
    }

    @Override
    public String getDebugEnvName() {
        // The environment name comes from DebugConfigSettings, not from the model.
        return DebugConfigSettings.getDebugEnvName();
    }

    @Override
    public void setTrafficServerHost(String str) {
        model.setTrafficServerHost(str);
    }

    @Override
    public boolean isGpsReplayEnabled() {
        return model.isGpsReplayEnabled();
    }

    @Override
    public boolean isTrackRecordEnabled() {
        return model.isTrackRecordEnabled();
    }

    @Override
    public void setEventLogEnabled(boolean z) {
        model.setEventLogEnabled(z);
    }

    @Override
    public void setReportLogEnabled(boolean z) {
        model.setReportLogEnabled(z);
    }

    @Override
    public void setLocationServerHost(String str) {
        model.setLocationServerHost(str);
    }

    @Override
    public void setLowEndModeEnabled(boolean z) {
        model.setLowEndModeEnabled(z);
    }

    @Override
    public boolean isLogToFileEnabled() {
        return model.isLogToFileEnabled();
    }

    @Override
    public String getCurrentCity() {
        return model.getCurrentCity();
    }

    @Override
    public String getCurrentRegion() {
        return model.getCurrentRegion();
    }

    @Override
    public void setReportServerHost(String str) {
        model.setReportServerHost(str);
    }

    @Override
    public void setConfigServerHost(String str) {
        model.setConfigServerHost(str);
    }

    @Override
    public void setPowerSaveEnabled(boolean z) {
        model.setPowerSaveEnabled(z);
    }

    @Override
    public boolean isLogcatEnabled() {
        return model.isLogcatEnabled();
    }

    @Override
    public boolean isNetworkLogEnabled() {
        return model.isNetworkLogEnabled();
    }

    @Override
    public void setAccountServerHost(String str) {
        model.setAccountServerHost(str);
    }

    @Override
    public String getSessionId() {
        return model.getSessionId();
    }

    @Override
    public boolean isPerformanceLogEnabled() {
        return model.isPerformanceLogEnabled();
    }

    @Override
    public boolean isFpsMonitorEnabled() {
        return model.isFpsMonitorEnabled();
    }

    @Override
    public String getTraceId() {
        return model.getTraceId();
    }

    @Override
    public void setSmoothZoomEnabled(boolean z) {
        model.setSmoothZoomEnabled(z);
    }

    @Override
    public String getInstallId() {
        return model.getInstallId();
    }

    @Override
    public String getClientId() {
        return model.getClientId();
    }

    @Override
    public void setPoiServerHost(String str) {
        model.setPoiServerHost(str);
    }

    @Override
    public String getUserType() {
        return model.getUserType();
    }

    @Override
    public void setAiServerHost(String str) {
        model.setAiServerHost(str);
    }

    @Override
    public void setGestureEnabled(boolean z) {
        model.setGestureEnabled(z);
    }

    @Override
    public String getVehicleType() {
        return model.getVehicleType();
    }

    @Override
    public void setUgcServerHost(String str) {
        model.setUgcServerHost(str);
    }

    @Override
    public void setTiltEnabled(boolean z) {
        model.setTiltEnabled(z);
    }

    @Override
    public void setCrashServerHost(String str) {
        model.setCrashServerHost(str);
    }

    @Override
    public boolean isMemoryMonitorEnabled() {
        return model.isMemoryMonitorEnabled();
    }

    @Override
    public boolean isStrictModeEnabled() {
        return model.isStrictModeEnabled();
    }

    @Override
    public String getVehicleInfo() {
        return model.getVehicleInfo();
    }

    @Override
    public void setRotateEnabled(boolean z) {
        model.setRotateEnabled(z);
    }

    @Override
    public void setCameraPromptEnabled(boolean z) {
        model.setCameraPromptEnabled(z);
    }

    @Override
    public void refreshCleanupState() {
        // Passes the current cleanup state on to the view
        boolean doing = model.isCleanupRunning();
        // The same state that isCleanupRunning returns, sent to the view instead of returned.
        view.showCleanupState(doing);
    }

    @Override
    public boolean isLeakDetectEnabled() {
        return model.isLeakDetectEnabled();
    }

    @Override
    public String getRouteEngineInfo() {
        return model.getRouteEngineInfo();
    }

    @Override
    public int getCacheSize() {
        // Needs the application context, so it works only after the constructor has run.
        return model.getCacheSize(context);
    }

    @Override
    public void setTrafficPromptEnabled(boolean z) {
        model.setTrafficPromptEnabled(z);
    }

    @Override
    public void setSpeedPromptEnabled(boolean z) {
        model.setSpeedPromptEnabled(z);
    }

    @Override
    public void setRestrictionPromptEnabled(boolean z) {
        model.setRestrictionPromptEnabled(z);
    }

    @Override
    public boolean isCrashReportEnabled() {
        return model.isCrashReportEnabled();
    }

    @Override
    public void setFollowModeEnabled(boolean z) {
        model.setFollowModeEnabled(z);
    }

    @Override
    public void setOverviewModeEnabled(boolean z) {
        model.setOverviewModeEnabled(z);
    }

    @Override
    public String getSearchEngineInfo() {
        return model.getSearchEngineInfo();
    }

    @Override
    public boolean isAnrReportEnabled() {
        return model.isAnrReportEnabled();
    }

    @Override
    public String getTileInfo() {
        return model.getTileInfo();
    }

    @Override
    public boolean isOfflineModeEnabled() {
        return model.isOfflineModeEnabled();
    }

    @Override
    public boolean isOnlineRouteEnabled() {
        return model.isOnlineRouteEnabled();
    }

    @Override
    public void setMockGpsEnabled(boolean z) {
        model.setMockGpsEnabled(z);
    }

    @Override
    public boolean isOfflineRouteEnabled() {
        return model.isOfflineRouteEnabled();
    }

    @Override
    public boolean isRerouteEnabled() {
        return model.isRerouteEnabled();
    }

    @Override
    public void setTrackUploadEnabled(boolean z) {
        model.setTrackUploadEnabled(z);
    }

    @Override
    public void setUpdateServerHost(String str) {
        model.setUpdateServerHost(str);
    }

    @Override
    public String getTrafficInfo() {
        return model.getTrafficInfo();
    }

    @Override
    public boolean isVoiceEnabled() {
        return model.isVoiceEnabled();
    }

    @Override
    public void setDeviceIdOverride(String str) {
        model.setDeviceIdOverride(str);
    }

    @Override
    public void setDataUploadEnabled(boolean z) {
        model.setDataUploadEnabled(z);
    }

    @Override
    public void setChannelOverride(String str) {
        model.setChannelOverride(str);
    }

    @Override
    public void setCacheSize(int i) {
        // The int is forwarded unchanged together with the context. Any limits apply only in the
        // model.
        model.setCacheSize(context, i);
    }

    @Override
    public boolean isVoiceLogEnabled() {
        return model.isVoiceLogEnabled();
    }

    @Override
    public String getPushInfo() {
        return model.getPushInfo();
    }

    @Override
    public String getStorageInfo() {
        return model.getStorageInfo();
    }

    @Override
    public boolean isTtsCacheEnabled() {
        return model.isTtsCacheEnabled();
    }

    @Override
    public void setCityCodeOverride(String str) {
        model.setCityCodeOverride(str);
    }

    @Override
    public String getMemoryInfo() {
        return model.getMemoryInfo();
    }

    @Override
    public boolean isHudEnabled() {
        return model.isHudEnabled();
    }

    @Override
    public boolean isArNavEnabled() {
        return model.isArNavEnabled();
    }

    @Override
    public void setVersionOverride(String str) {
        model.setVersionOverride(str);
    }

    @Override
    public boolean isClusterEnabled() {
        return model.isClusterEnabled();
    }

    @Override
    public void setUserIdOverride(String str) {
        model.setUserIdOverride(str);
    }

    @Override
    public void setCarModelOverride(String str) {
        model.setCarModelOverride(str);
    }

    @Override
    public void setStatisticsEnabled(boolean z) {
        model.setStatisticsEnabled(z);
    }

    @Override
    public void setVinOverride(String str) {
        model.setVinOverride(str);
    }

    @Override
    public void setLanguageOverride(String str) {
        model.setLanguageOverride(str);
    }

    @Override
    public void setDebugMenuEnabled(boolean z) {
        model.setDebugMenuEnabled(z);
    }

    /**
     * Writes straight to DebugConfigSettings and skips the model. The toast tells the user that a
     * restart is needed, because the new value is not applied at once.
     */
    @Override
    public void setNewCacheCleanEnabled(boolean z) {
        // Takes effect after a restart
        DebugConfigSettings.setSwitchNerdUseNewCacheClean(z);
        // One toast for each direction, so the user sees which state was just chosen.
        if (z) {
            ToastUtil.show(context, "已启用新的缓存清理策略，重启生效");
        } else {
            ToastUtil.show(context, "已禁用新的缓存清理策略，重启生效");
        }
    }

    @Override
    public String getCpuInfo() {
        return model.getCpuInfo();
    }

    @Override
    public String getScreenInfo() {
        return model.getScreenInfo();
    }

    @Override
    public void setRegionOverride(String str) {
        model.setRegionOverride(str);
    }

    @Override
    public void setMockLocation(String str) {
        // The mock location is stored in DebugConfigSettings, not in the model.
        // isLocationMockEnabled still reads the model, so the two may differ.
        DebugConfigSettings.setMockLocation(str);
    }

    @Override
    public void setMultiRouteEnabled(boolean z) {
        model.setMultiRouteEnabled(z);
    }

    @Override
    public boolean isTouchDebugEnabled() {
        return model.isTouchDebugEnabled();
    }

    @Override
    public void setMockRoute(String str) {
        model.setMockRoute(str);
    }

    @Override
    public void setAvoidTollEnabled(boolean z) {
        model.setAvoidTollEnabled(z);
    }

    @Override
    public void setMockTrack(String str) {
        model.setMockTrack(str);
    }

    @Override
    public void setAvoidHighwayEnabled(boolean z) {
        model.setAvoidHighwayEnabled(z);
    }

    @Override
    public String getSystemInfo() {
        return model.getSystemInfo();
    }

    @Override
    public boolean isCleanupRunning() {
        return model.isCleanupRunning();
    }

    @Override
    public String getHardwareInfo() {
        return model.getHardwareInfo();
    }

    @Override
    public void setReplayFile(String str) {
        model.setReplayFile(str);
    }

    @Override
    public String getChannelName() {
        return model.getChannelName();
    }

    @Override
    public void setRecordDir(String str) {
        model.setRecordDir(str);
    }

    @Override
    public void setAvoidCongestionEnabled(boolean z) {
        model.setAvoidCongestionEnabled(z);
    }

    @Override
    public void setLogDir(String str) {
        model.setLogDir(str);
    }

    @Override
    public String getBranchName() {
        return model.getBranchName();
    }

    @Override
    public boolean isLocationMockEnabled() {
        return model.isLocationMockEnabled();
    }

    @Override
    public void setLogLevel(String str) {
        model.setLogLevel(str);
    }

    @Override
    public void setLogTag(String str) {
        model.setLogTag(str);
    }

    @Override
    public void setDumpDir(String str) {
        model.setDumpDir(str);
    }

    @Override
    public boolean isSensorLogEnabled() {
        return model.isSensorLogEnabled();
    }

    @Override
    public boolean isGyroEnabled() {
        return model.isGyroEnabled();
    }

    @Override
    public String getCommitId() {
        return model.getCommitId();
    }

    @Override
    public void setTruckModeEnabled(boolean z) {
        model.setTruckModeEnabled(z);
    }

    @Override
    public void setEvModeEnabled(boolean z) {
        model.setEvModeEnabled(z);
    }

    @Override
    public void setMotorModeEnabled(boolean z) {
        model.setMotorModeEnabled(z);
    }

    @Override
    public String getBuildTime() {
        return model.getBuildTime();
    }

    @Override
    public void setHostWhitelist(String str) {
        // The whitelist goes to DebugConfigSettings. The model is not told about it.
        DebugConfigSettings.setHostWhitelist(str);
    }

    @Override
    public void setSkinName(String str) {
        model.setSkinName(str);
    }

    @Override
    public void setWalkModeEnabled(boolean z) {
        model.setWalkModeEnabled(z);
    }

    @Override
    public boolean isDeadReckoningEnabled() {
        return model.isDeadReckoningEnabled();
    }

    @Override
    public boolean isMapMatchEnabled() {
        return model.isMapMatchEnabled();
    }

    @Override
    public boolean isHttpsEnabled() {
        return model.isHttpsEnabled();
    }

    @Override
    public boolean isDebugOverlayEnabled() {
        // Read from DebugConfigSettings, like the other debug-panel values.
        return DebugConfigSettings.isDebugOverlayEnabled();
    }

    @Override
    public String getBuildType() {
        return model.getBuildType();
    }

    @Override
    public void setThemeName(String str) {
        model.setThemeName(str);
    }

    @Override
    public String getFlavorName() {
        return model.getFlavorName();
    }

    @Override
    public void setFontScale(String str) {
        model.setFontScale(str);
    }

    /**
     * The flag goes to DebugConfigSettings and applies only after a restart, which the toast tells
     * the user.
     */
    @Override
    public void setMapTestExtDomainEnabled(boolean z) {
        // Takes effect after a restart
        DebugConfigSettings.setMapTestEnvExtDomainName(z);
        // The text of the toast reflects the new value of z.
        if (z) {
            ToastUtil.show(context, "已启用底图测试环境外网域名，重启生效");
        } else {
            ToastUtil.show(context, "已禁用底图测试环境外网域名，重启生效");
        }
    }

    @Override
    public void setVoicePackage(String str) {
        model.setVoicePackage(str);
    }

    @Override
    public void setVoiceSpeaker(String str) {
        model.setVoiceSpeaker(str);
    }

    @Override
    public void setMapStyle(String str) {
        model.setMapStyle(str);
    }

    @Override
    public void setMapDataPath(String str) {
        model.setMapDataPath(str);
    }

    @Override
    public void setOfflineFirstEnabled(boolean z) {
        model.setOfflineFirstEnabled(z);
    }

    @Override
    public void setPreloadEnabled(boolean z) {
        model.setPreloadEnabled(z);
    }

    @Override
    public void setPrefetchEnabled(boolean z) {
        model.setPrefetchEnabled(z);
    }

    @Override
    public boolean isTileCacheEnabled() {
        return model.isTileCacheEnabled();
    }

    @Override
    public void setHttpCacheEnabled(boolean z) {
        model.setHttpCacheEnabled(z);
    }

    @Override
    public void setOfflineDataPath(String str) {
        model.setOfflineDataPath(str);
    }

    @Override
    public String getAppPackage() {
        return model.getAppPackage();
    }

    @Override
    public boolean isRouteCacheEnabled() {
        return model.isRouteCacheEnabled();
    }

    @Override
    public String getProcessName() {
        return model.getProcessName();
    }

    @Override
    public void setGzipEnabled(boolean z) {
        model.setGzipEnabled(z);
    }

    @Override
    public int getSimulationSpeed() {
        return model.getSimulationSpeed();
    }

    @Override
    public void setCachePath(String str) {
        model.setCachePath(str);
    }

    @Override
    public boolean isSearchCacheEnabled() {
        return model.isSearchCacheEnabled();
    }

    @Override
    public void setRetryEnabled(boolean z) {
        model.setRetryEnabled(z);
    }

    @Override
    public String getLaunchInfo() {
        return model.getLaunchInfo();
    }

    @Override
    public void setFallbackEnabled(boolean z) {
        model.setFallbackEnabled(z);
    }

    @Override
    public void setPluginPath(String str) {
        model.setPluginPath(str);
    }

    @Override
    public void setAnimationEnabled(boolean z) {
        model.setAnimationEnabled(z);
    }

    @Override
    public void setTraceTag(String str) {
        model.setTraceTag(str);
    }

    @Override
    public void setVibrationEnabled(boolean z) {
        model.setVibrationEnabled(z);
    }

    @Override
    public void setDebugLabel(String str) {
        model.setDebugLabel(str);
    }

    @Override
    public boolean isPushEnabled() {
        return model.isPushEnabled();
    }

    @Override
    public String getLastCrashInfo() {
        return model.getLastCrashInfo();
    }

    @Override
    public String getLastErrorInfo() {
        return model.getLastErrorInfo();
    }

    @Override
    public String getLogSummary() {
        return model.getLogSummary();
    }

    @Override
    public boolean isUpdateCheckEnabled() {
        return model.isUpdateCheckEnabled();
    }

    @Override
    public void setSoundEffectEnabled(boolean z) {
        model.setSoundEffectEnabled(z);
    }

    @Override
    public String getRecordSummary() {
        return model.getRecordSummary();
    }

    @Override
    public String getReplaySummary() {
        return model.getReplaySummary();
    }

    @Override
    public String getDebugConfigSummary() {
        // The summary comes from DebugConfigSettings, so it does not cover values held only in the
        // model.
        return DebugConfigSettings.getDebugConfigSummary();
    }

    @Override
    public String getAbTestInfo() {
        return model.getAbTestInfo();
    }

    @Override
    public void setAbTestGroup(String str) {
        model.setAbTestGroup(str);
    }

    @Override
    public void setZoomLevel(int i) {
        model.setZoomLevel(i);
    }

    @Override
    public boolean isAbTestEnabled() {
        return model.isAbTestEnabled();
    }

    @Override
    public String getFeatureInfo() {
        return model.getFeatureInfo();
    }

    @Override
    public void setFeatureFlags(String str) {
        model.setFeatureFlags(str);
    }

    @Override
    public String getPluginInfo() {
        return model.getPluginInfo();
    }

    @Override
    public boolean isGrayReleaseEnabled() {
        return model.isGrayReleaseEnabled();
    }

    @Override
    public void setExtraParams(String str) {
        model.setExtraParams(str);
    }

    @Override
    public String getExtraInfo() {
        return model.getExtraInfo();
    }

    @Override
    public void setPerformanceModeEnabled(boolean z) {
        model.setPerformanceModeEnabled(z);
    }
}
