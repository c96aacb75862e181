package settings;

/**
 * Contract for the settings screen. Setters store the value they are given, getters report the
 * current state, and refreshCacheSize and clearCache push results to a SettingsView instead of
 * returning them.
 */
public interface SettingsApi {
    int getAccountEnv();

    void setAccountEnv(int i);

    String getAiServerUrl();

    boolean isAiTestEnable();

    void setAiServerUrl(String str);

    void setAiTestEnable(boolean z);

    String getBillboardServerUrl();

    boolean isBillboardTestEnable();

    void setBillboardServerUrl(String str);

    void setBillboardTestEnable(boolean z);

    boolean isCalTestEnable();

    void setCalTestEnable(boolean z);

    String getCalDebugInfo();

    void setCalDebugInfo(String str);

    String getCalRouteServerUrl();

    void setCalRouteServerUrl(String str);

    String getCloseRoadServerUrl();

    boolean isCloseRoadTestEnable();

    void setCloseRoadServerUrl(String str);

    void setCloseRoadTestEnable(boolean z);

    String getCloudControlServerUrl();

    boolean isCloudControlTestEnable();

    void setCloudControlServerUrl(String str);

    void setCloudControlTestEnable(boolean z);

    String getCustomVoiceServerUrl();

    boolean isCustomVoiceTestEnable();

    void setCustomVoiceServerUrl(String str);

    void setCustomVoiceTestEnable(boolean z);

    String getEvveNexServerUrl();

    boolean isEvveNexTestEnable();

    void setEvveNexServerUrl(String str);

    void setEvveNexTestEnable(boolean z);

    boolean isFirstRun();

    String getGreenWaveServerUrl();

    boolean isGreenWaveTestEnable();

    void setGreenWaveServerUrl(String str);

    void setGreenWaveTestEnable(boolean z);

    String getGroupServiceServerUrl();

    boolean isGroupServiceTestEnable();

    void setGroupServiceServerUrl(String str);

    void setGroupServiceTestEnable(boolean z);

    String getGuideDebugInfo();

    void setGuideDebugInfo(String str);

    String getIndoorServerUrl();

    boolean isIndoorTestEnable();

    void setIndoorServerUrl(String str);

    void setIndoorTestEnable(boolean z);

    String getItineraryServerUrl();

    boolean isItineraryTestEnable();

    void setItineraryServerUrl(String str);

    void setItineraryTestEnable(boolean z);

    String getL4ServerUrl();

    boolean isL4TestEnable();

    void setL4ServerUrl(String str);

    void setL4TestEnable(boolean z);

    String getLaneGradualServerUrl();

    boolean isLaneGradualTestEnable();

    void setLaneGradualServerUrl(String str);

    void setLaneGradualTestEnable(boolean z);

    String getLocationReportServerUrl();

    boolean isLocationReportTestEnable();

    void setLocationReportServerUrl(String str);

    void setLocationReportTestEnable(boolean z);

    boolean isLongLinkTestEnable();

    void setLongLinkTestEnable(boolean z);

    String getMapConfigServerUrl();

    boolean isMapConfigTestEnable();

    void setMapConfigServerUrl(String str);

    void setMapConfigTestEnable(boolean z);

    /**
     * Like setUseNewCleanCache, this is stored now but applies only after a restart.
     */
    void setMapTestExternalDomainEnable(boolean z);

    String getMobileConnectServerUrl();

    boolean isMobileConnectTestEnable();

    void setMobileConnectServerUrl(String str);

    void setMobileConnectTestEnable(boolean z);

    boolean isNerdTestEnable();

    void setNerdTestEnable(boolean z);

    String getOfflineConfigServerUrl();

    boolean isOfflineConfigTestEnable();

    void setOfflineConfigServerUrl(String str);

    void setOfflineConfigTestEnable(boolean z);

    String getOneMapServerUrl();

    boolean isOneMapTestEnable();

    void setOneMapServerUrl(String str);

    void setOneMapTestEnable(boolean z);

    String getOnlineFeatureServerUrl();

    boolean isOnlineFeatureTestEnable();

    void setOnlineFeatureServerUrl(String str);

    void setOnlineFeatureTestEnable(boolean z);

    String getOverlayServerUrl();

    boolean isOverlayTestEnable();

    void setOverlayServerUrl(String str);

    void setOverlayTestEnable(boolean z);

    String getPanguServerUrl();

    boolean isPanguTestEnable();

    void setPanguServerUrl(String str);

    void setPanguTestEnable(boolean z);

    boolean isPanguChannelConfigure();

    void setPanguChannelConfigure(boolean z);

    String getPanguDataChannel();

    void setPanguDataChannel(String str);

    boolean isPanguDataEnvOnline();

    void setPanguDataEnvOnline(boolean z);

    String getSavePlanServerUrl();

    boolean isSavePlanTestEnable();

    void setSavePlanServerUrl(String str);

    void setSavePlanTestEnable(boolean z);

    String getSearchBatchRichInfoServerUrl();

    boolean isSearchBatchRichInfoTestEnable();

    void setSearchBatchRichInfoServerUrl(String str);

    void setSearchBatchRichInfoTestEnable(boolean z);

    String getSearchByIdServerUrl();

    boolean isSearchByIdTestEnable();

    void setSearchByIdServerUrl(String str);

    void setSearchByIdTestEnable(boolean z);

    String getSearchByNameServerUrl();

    boolean isSearchByNameTestEnable();

    void setSearchByNameServerUrl(String str);

    void setSearchByNameTestEnable(boolean z);

    String getSearchByPosServerUrl();

    boolean isSearchByPosTestEnable();

    void setSearchByPosServerUrl(String str);

    void setSearchByPosTestEnable(boolean z);

    String getSearchByRouteServerUrl();

    boolean isSearchByRouteTestEnable();

    void setSearchByRouteServerUrl(String str);

    void setSearchByRouteTestEnable(boolean z);

    String getSearchDistrictByPosServerUrl();

    boolean isSearchDistrictByPosTestEnable();

    void setSearchDistrictByPosServerUrl(String str);

    void setSearchDistrictByPosTestEnable(boolean z);

    String getSearchDynamicInfoByIdsServerUrl();

    boolean isSearchDynamicInfoByIdsTestEnable();

    void setSearchDynamicInfoByIdsServerUrl(String str);

    void setSearchDynamicInfoByIdsTestEnable(boolean z);

    String getSearchNearByServerUrl();

    boolean isSearchNearByTestEnable();

    void setSearchNearByServerUrl(String str);

    void setSearchNearByTestEnable(boolean z);

    String getSearchPerformInfoServerUrl();

    boolean isSearchPerformInfoTestEnable();

    void setSearchPerformInfoServerUrl(String str);

    void setSearchPerformInfoTestEnable(boolean z);

    String getSearchPoiParkInfoServerUrl();

    boolean isSearchPoiParkInfoTestEnable();

    void setSearchPoiParkInfoServerUrl(String str);

    void setSearchPoiParkInfoTestEnable(boolean z);

    String getSearchPoiPopularityServerUrl();

    boolean isSearchPoiPopularityTestEnable();

    void setSearchPoiPopularityServerUrl(String str);

    void setSearchPoiPopularityTestEnable(boolean z);

    String getSearchRecommendDestServerUrl();

    boolean isSearchRecommendDestTestEnable();

    void setSearchRecommendDestServerUrl(String str);

    void setSearchRecommendDestTestEnable(boolean z);

    String getSearchSuggestionServerUrl();

    boolean isSearchSuggestionTestEnable();

    void setSearchSuggestionServerUrl(String str);

    void setSearchSuggestionTestEnable(boolean z);

    String getSearchWeatherServerUrl();

    boolean isSearchWeatherTestEnable();

    void setSearchWeatherServerUrl(String str);

    void setSearchWeatherTestEnable(boolean z);

    int getServiceEnvIndex();

    void setServiceEnvIndex(int i);

    String getSkyServerUrl();

    boolean isSkyTestEnable();

    void setSkyServerUrl(String str);

    void setSkyTestEnable(boolean z);

    String getStylizationModelServerUrl();

    boolean isStylizationModelTestEnable();

    void setStylizationModelServerUrl(String str);

    void setStylizationModelTestEnable(boolean z);

    int getTdbServerEnv();

    void setTdbServerEnv(int i);

    String getTeamPinServerUrl();

    boolean isTeamPinTestEnable();

    void setTeamPinServerUrl(String str);

    void setTeamPinTestEnable(boolean z);

    String getTeamVoteServerUrl();

    boolean isTeamVoteTestEnable();

    void setTeamVoteServerUrl(String str);

    void setTeamVoteTestEnable(boolean z);

    boolean isTestDevice();

    String getTileServerUrl();

    void setTileServerUrl(String str);

    String getTrafficServerUrl();

    boolean isTrafficTestEnable();

    void setTrafficServerUrl(String str);

    void setTrafficTestEnable(boolean z);

    String getTrafficLightServerUrl();

    boolean isTrafficLightTestEnable();

    void setTrafficLightServerUrl(String str);

    void setTrafficLightTestEnable(boolean z);

    String getTrajectoryServerUrl();

    boolean isTrajectoryTestEnable();

    void setTrajectoryServerUrl(String str);

    void setTrajectoryTestEnable(boolean z);

    /**
     * Switches the cache clean strategy. The presenter reports that the change applies only after
     * a restart, not immediately.
     */
    void setUseNewCleanCache(boolean z);

    String getUserAssetsServerUrl();

    boolean isUserAssetsTestEnable();

    void setUserAssetsServerUrl(String str);

    void setUserAssetsTestEnable(boolean z);

    String getUserCenterServerUrl();

    boolean isUserCenterTestEnable();

    void setUserCenterServerUrl(String str);

    void setUserCenterTestEnable(boolean z);

    String getUserFeedbackServerUrl();

    boolean isUserFeedbackTestEnable();

    void setUserFeedbackServerUrl(String str);

    void setUserFeedbackTestEnable(boolean z);

    String getVehicleLogoServerUrl();

    boolean isVehicleLogoTestEnable();

    void setVehicleLogoServerUrl(String str);

    void setVehicleLogoTestEnable(boolean z);

    /**
     * Returns nothing. The pangu data environment is delivered through
     * SettingsView.showCleanupState; isPanguDataEnvOnline gives the flag itself.
     */
    void clearCache();

    /**
     * Returns nothing. The account environment is delivered through SettingsView.showCacheSize;
     * getAccountEnv gives the number itself.
     */
    void refreshCacheSize();
}
