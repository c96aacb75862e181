package settings;

/**
 * Contract for the settings screen. Setters store the value they are given, getters report the
 * current state, and the two refresh methods push results to a SettingsView instead of returning
 * them.
 */
public interface SettingsApi {
    void setTestServerHost(String str);

    void setWifiOnlyEnabled(boolean z);

    /**
     * Returns nothing. The size is delivered through SettingsView.showCacheSize, so callers that
     * need the number itself should use getCacheSize.
     */
    void refreshCacheSize();

    String getBuildInfo();

    void setBackgroundNavEnabled(boolean z);

    void setRouteServerHost(String str);

    void setAutoStartEnabled(boolean z);

    void setSearchServerHost(String str);

    String getDeviceInfo();

    String getNetworkInfo();

    boolean isAutoZoomEnabled();

    boolean isLaneGuideEnabled();

    void setTileServerHost(String str);

    String getLocationInfo();

    boolean isJunctionViewEnabled();

    String getGpsInfo();

    String getSdkVersion();

    boolean isSpeedCameraEnabled();

    void setKeepScreenOnEnabled(boolean z);

    boolean isDebugPanelEnabled();

    String getEngineVersion();

    void setScreenshotEnabled(boolean z);

    boolean isTrafficLayerEnabled();

    void setVoiceServerHost(String str);

    void setWatermarkEnabled(boolean z);

    boolean isNightModeEnabled();

    boolean isNorthUpEnabled();

    boolean isBuildingLayerEnabled();

    void setDebugToastEnabled(boolean z);

    boolean isCompassEnabled();

    void setFloatWindowEnabled(boolean z);

    /**
     * Takes any int. No range is checked at this level, so zero or negative values reach the
     * implementation unchanged.
     */
    void setMaxLogCount(int i);

    void setGuideLogEnabled(boolean z);

    void setRouteLogEnabled(boolean z);

    boolean isScaleBarEnabled();

    boolean isPoiLayerEnabled();

    void setSearchLogEnabled(boolean z);

    boolean isRoadNameEnabled();

    boolean isCruiseModeEnabled();

    String getMapDataVersion();

    void setTileLogEnabled(boolean z);

    String getVoiceDataVersion();

    String getConfigVersion();

    void setLogServerHost(String str);

    int getRefreshInterval();

    String getPatchVersion();

    boolean isSimulationEnabled();

    void setPushServerHost(String str);

    void setRenderLogEnabled(boolean z);

    String getDebugEnvName();

    void setTrafficServerHost(String str);

    boolean isGpsReplayEnabled();

    boolean isTrackRecordEnabled();

    void setEventLogEnabled(boolean z);

    void setReportLogEnabled(boolean z);

    void setLocationServerHost(String str);

    void setLowEndModeEnabled(boolean z);

    boolean isLogToFileEnabled();

    String getCurrentCity();

    String getCurrentRegion();

    void setReportServerHost(String str);

    void setConfigServerHost(String str);

    void setPowerSaveEnabled(boolean z);

    boolean isLogcatEnabled();

    boolean isNetworkLogEnabled();

    void setAccountServerHost(String str);

    String getSessionId();

    boolean isPerformanceLogEnabled();

    boolean isFpsMonitorEnabled();

    String getTraceId();

    void setSmoothZoomEnabled(boolean z);

    String getInstallId();

    String getClientId();

    void setPoiServerHost(String str);

    String getUserType();

    void setAiServerHost(String str);

    void setGestureEnabled(boolean z);

    String getVehicleType();

    void setUgcServerHost(String str);

    void setTiltEnabled(boolean z);

    void setCrashServerHost(String str);

    boolean isMemoryMonitorEnabled();

    boolean isStrictModeEnabled();

    String getVehicleInfo();

    void setRotateEnabled(boolean z);

    void setCameraPromptEnabled(boolean z);

    /**
     * Returns nothing. The state is delivered through SettingsView.showCleanupState. Use
     * isCleanupRunning for a direct answer.
     */
    void refreshCleanupState();

    boolean isLeakDetectEnabled();

    String getRouteEngineInfo();

    /**
     * Gives the same value that refreshCacheSize shows, without touching the view.
     */
    int getCacheSize();

    void setTrafficPromptEnabled(boolean z);

    void setSpeedPromptEnabled(boolean z);

    void setRestrictionPromptEnabled(boolean z);

    boolean isCrashReportEnabled();

    void setFollowModeEnabled(boolean z);

    void setOverviewModeEnabled(boolean z);

    String getSearchEngineInfo();

    boolean isAnrReportEnabled();

    String getTileInfo();

    boolean isOfflineModeEnabled();

    boolean isOnlineRouteEnabled();

    void setMockGpsEnabled(boolean z);

    boolean isOfflineRouteEnabled();

    boolean isRerouteEnabled();

    void setTrackUploadEnabled(boolean z);

    void setUpdateServerHost(String str);

    String getTrafficInfo();

    boolean isVoiceEnabled();

    void setDeviceIdOverride(String str);

    void setDataUploadEnabled(boolean z);

    void setChannelOverride(String str);

    /**
     * Not bounds-checked here. Whatever int the caller passes is forwarded.
     */
    void setCacheSize(int i);

    boolean isVoiceLogEnabled();

    String getPushInfo();

    String getStorageInfo();

    boolean isTtsCacheEnabled();

    void setCityCodeOverride(String str);

    String getMemoryInfo();

    boolean isHudEnabled();

    boolean isArNavEnabled();

    void setVersionOverride(String str);

    boolean isClusterEnabled();

    void setUserIdOverride(String str);

    void setCarModelOverride(String str);

    void setStatisticsEnabled(boolean z);

    void setVinOverride(String str);

    void setLanguageOverride(String str);

    void setDebugMenuEnabled(boolean z);

    /**
     * Switches the cache clean strategy. The presenter reports that the change applies only after
     * a restart, not immediately.
     */
    void setNewCacheCleanEnabled(boolean z);

    String getCpuInfo();

    String getScreenInfo();

    void setRegionOverride(String str);

    void setMockLocation(String str);

    void setMultiRouteEnabled(boolean z);

    boolean isTouchDebugEnabled();

    void setMockRoute(String str);

    void setAvoidTollEnabled(boolean z);

    void setMockTrack(String str);

    void setAvoidHighwayEnabled(boolean z);

    String getSystemInfo();

    boolean isCleanupRunning();

    String getHardwareInfo();

    void setReplayFile(String str);

    String getChannelName();

    void setRecordDir(String str);

    void setAvoidCongestionEnabled(boolean z);

    void setLogDir(String str);

    String getBranchName();

    boolean isLocationMockEnabled();

    void setLogLevel(String str);

    void setLogTag(String str);

    void setDumpDir(String str);

    boolean isSensorLogEnabled();

    boolean isGyroEnabled();

    String getCommitId();

    void setTruckModeEnabled(boolean z);

    void setEvModeEnabled(boolean z);

    void setMotorModeEnabled(boolean z);

    String getBuildTime();

    void setHostWhitelist(String str);

    void setSkinName(String str);

    void setWalkModeEnabled(boolean z);

    boolean isDeadReckoningEnabled();

    boolean isMapMatchEnabled();

    boolean isHttpsEnabled();

    boolean isDebugOverlayEnabled();

    String getBuildType();

    void setThemeName(String str);

    String getFlavorName();

    void setFontScale(String str);

    /**
     * Like setNewCacheCleanEnabled, this is stored now but applies only after a restart.
     */
    void setMapTestExtDomainEnabled(boolean z);

    void setVoicePackage(String str);

    void setVoiceSpeaker(String str);

    void setMapStyle(String str);

    void setMapDataPath(String str);

    void setOfflineFirstEnabled(boolean z);

    void setPreloadEnabled(boolean z);

    void setPrefetchEnabled(boolean z);

    boolean isTileCacheEnabled();

    void setHttpCacheEnabled(boolean z);

    void setOfflineDataPath(String str);

    String getAppPackage();

    boolean isRouteCacheEnabled();

    String getProcessName();

    void setGzipEnabled(boolean z);

    int getSimulationSpeed();

    void setCachePath(String str);

    boolean isSearchCacheEnabled();

    void setRetryEnabled(boolean z);

    String getLaunchInfo();

    void setFallbackEnabled(boolean z);

    void setPluginPath(String str);

    void setAnimationEnabled(boolean z);

    void setTraceTag(String str);

    void setVibrationEnabled(boolean z);

    void setDebugLabel(String str);

    boolean isPushEnabled();

    String getLastCrashInfo();

    String getLastErrorInfo();

    String getLogSummary();

    boolean isUpdateCheckEnabled();

    void setSoundEffectEnabled(boolean z);

    String getRecordSummary();

    String getReplaySummary();

    String getDebugConfigSummary();

    String getAbTestInfo();

    void setAbTestGroup(String str);

    void setZoomLevel(int i);

    boolean isAbTestEnabled();

    String getFeatureInfo();

    void setFeatureFlags(String str);

    String getPluginInfo();

    boolean isGrayReleaseEnabled();

    void setExtraParams(String str);

    String getExtraInfo();

    void setPerformanceModeEnabled(boolean z);
}
