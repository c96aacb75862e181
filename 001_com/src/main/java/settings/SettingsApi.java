/*
 * Declares the settings surface as many parallel members, one pair for a service's server URL and
 * one pair for its test switch, plus a few integer environment selectors, two debug-info strings
 * and two flags that the code documents as applying after a restart. A caller reads a value with a
 * get or is method and changes it with the matching set method. No member takes a listener, so a
 * screen that shows these values has to read them again after setting one. clearCache and
 * refreshCacheSize are the only members that answer through a SettingsView rather than a return
 * value.
 */
package settings;

/**
 * Contract for the settings screen. Setters store the value they are given, getters report the
 * current state, and refreshCacheSize and clearCache push results to a SettingsView instead of
 * returning them.
 */
public interface SettingsApi {
    /**
     * An integer account environment. SettingsPresenter reads and writes it through the
     * application context, and refreshCacheSize sends the same number to the view. The contract
     * places no range on it.
     */
    int getAccountEnv();

    /**
     * Accepts any int; neither this contract nor SettingsPresenter checks the value before it is
     * stored.
     */
    void setAccountEnv(int env);

    String getAiServerUrl();

    /**
     * The switch and the URL are separate members. SettingsPresenter forwards each one to its own
     * store call, so nothing in this interface ties a test switch to its URL.
     */
    boolean isAiTestEnable();

    /**
     * Takes the URL exactly as given; SettingsPresenter forwards it unchanged, with no format or
     * null check.
     */
    void setAiServerUrl(String url);

    void setAiTestEnable(boolean enable);

    String getBillboardServerUrl();

    boolean isBillboardTestEnable();

    void setBillboardServerUrl(String url);

    void setBillboardTestEnable(boolean enable);

    boolean isCalTestEnable();

    void setCalTestEnable(boolean enable);

    /**
     * A free-form string. SettingsPresenter keeps this one in the model, while getGuideDebugInfo
     * below reads DebugConfigSettings.
     */
    String getCalDebugInfo();

    void setCalDebugInfo(String debugInfo);

    String getCalRouteServerUrl();

    void setCalRouteServerUrl(String url);

    String getCloseRoadServerUrl();

    boolean isCloseRoadTestEnable();

    void setCloseRoadServerUrl(String url);

    void setCloseRoadTestEnable(boolean enable);

    String getCloudControlServerUrl();

    boolean isCloudControlTestEnable();

    void setCloudControlServerUrl(String url);

    void setCloudControlTestEnable(boolean enable);

    String getCustomVoiceServerUrl();

    boolean isCustomVoiceTestEnable();

    void setCustomVoiceServerUrl(String url);

    void setCustomVoiceTestEnable(boolean enable);

    String getEvveNexServerUrl();

    boolean isEvveNexTestEnable();

    void setEvveNexServerUrl(String url);

    void setEvveNexTestEnable(boolean enable);

    /**
     * SettingsPresenter answers this with the same DebugConfigSettings flag that
     * setMapTestExternalDomainEnable writes, so its value follows that setter rather than anything
     * held in the model.
     */
    boolean isFirstRun();

    String getGreenWaveServerUrl();

    boolean isGreenWaveTestEnable();

    void setGreenWaveServerUrl(String url);

    void setGreenWaveTestEnable(boolean enable);

    String getGroupServiceServerUrl();

    boolean isGroupServiceTestEnable();

    void setGroupServiceServerUrl(String url);

    void setGroupServiceTestEnable(boolean enable);

    String getGuideDebugInfo();

    void setGuideDebugInfo(String debugInfo);

    String getIndoorServerUrl();

    boolean isIndoorTestEnable();

    void setIndoorServerUrl(String url);

    void setIndoorTestEnable(boolean enable);

    String getItineraryServerUrl();

    boolean isItineraryTestEnable();

    void setItineraryServerUrl(String url);

    void setItineraryTestEnable(boolean enable);

    String getL4ServerUrl();

    boolean isL4TestEnable();

    void setL4ServerUrl(String url);

    void setL4TestEnable(boolean enable);

    String getLaneGradualServerUrl();

    boolean isLaneGradualTestEnable();

    void setLaneGradualServerUrl(String url);

    void setLaneGradualTestEnable(boolean enable);

    String getLocationReportServerUrl();

    boolean isLocationReportTestEnable();

    void setLocationReportServerUrl(String url);

    void setLocationReportTestEnable(boolean enable);

    /**
     * LongLink has only a switch in this contract, with no URL accessor.
     */
    boolean isLongLinkTestEnable();

    void setLongLinkTestEnable(boolean enable);

    String getMapConfigServerUrl();

    boolean isMapConfigTestEnable();

    void setMapConfigServerUrl(String url);

    void setMapConfigTestEnable(boolean enable);

    /**
     * Like setUseNewCleanCache, this is stored now but applies only after a restart.
     */
    void setMapTestExternalDomainEnable(boolean enable);

    String getMobileConnectServerUrl();

    boolean isMobileConnectTestEnable();

    void setMobileConnectServerUrl(String url);

    void setMobileConnectTestEnable(boolean enable);

    /**
     * Nerd likewise has only a switch, with no URL accessor.
     */
    boolean isNerdTestEnable();

    void setNerdTestEnable(boolean enable);

    String getOfflineConfigServerUrl();

    boolean isOfflineConfigTestEnable();

    void setOfflineConfigServerUrl(String url);

    void setOfflineConfigTestEnable(boolean enable);

    String getOneMapServerUrl();

    boolean isOneMapTestEnable();

    void setOneMapServerUrl(String url);

    void setOneMapTestEnable(boolean enable);

    String getOnlineFeatureServerUrl();

    boolean isOnlineFeatureTestEnable();

    void setOnlineFeatureServerUrl(String url);

    void setOnlineFeatureTestEnable(boolean enable);

    String getOverlayServerUrl();

    boolean isOverlayTestEnable();

    void setOverlayServerUrl(String url);

    void setOverlayTestEnable(boolean enable);

    String getPanguServerUrl();

    boolean isPanguTestEnable();

    void setPanguServerUrl(String url);

    void setPanguTestEnable(boolean enable);

    /**
     * Paired with getPanguDataChannel below. SettingsPresenter writes this flag through
     * DebugConfigSettings but reads it from the model.
     */
    boolean isPanguChannelConfigure();

    void setPanguChannelConfigure(boolean enable);

    /**
     * A free-form channel string stored in the model. The interface does not tie it to
     * isPanguChannelConfigure.
     */
    String getPanguDataChannel();

    void setPanguDataChannel(String channel);

    /**
     * SettingsPresenter's clearCache makes the same model call as this getter, so this flag is
     * also what the view receives from clearCache.
     */
    boolean isPanguDataEnvOnline();

    void setPanguDataEnvOnline(boolean online);

    String getSavePlanServerUrl();

    boolean isSavePlanTestEnable();

    void setSavePlanServerUrl(String url);

    void setSavePlanTestEnable(boolean enable);

    String getSearchBatchRichInfoServerUrl();

    boolean isSearchBatchRichInfoTestEnable();

    void setSearchBatchRichInfoServerUrl(String url);

    void setSearchBatchRichInfoTestEnable(boolean enable);

    String getSearchByIdServerUrl();

    boolean isSearchByIdTestEnable();

    void setSearchByIdServerUrl(String url);

    void setSearchByIdTestEnable(boolean enable);

    String getSearchByNameServerUrl();

    boolean isSearchByNameTestEnable();

    void setSearchByNameServerUrl(String url);

    void setSearchByNameTestEnable(boolean enable);

    String getSearchByPosServerUrl();

    boolean isSearchByPosTestEnable();

    void setSearchByPosServerUrl(String url);

    void setSearchByPosTestEnable(boolean enable);

    String getSearchByRouteServerUrl();

    boolean isSearchByRouteTestEnable();

    void setSearchByRouteServerUrl(String url);

    void setSearchByRouteTestEnable(boolean enable);

    String getSearchDistrictByPosServerUrl();

    boolean isSearchDistrictByPosTestEnable();

    void setSearchDistrictByPosServerUrl(String url);

    void setSearchDistrictByPosTestEnable(boolean enable);

    String getSearchDynamicInfoByIdsServerUrl();

    boolean isSearchDynamicInfoByIdsTestEnable();

    void setSearchDynamicInfoByIdsServerUrl(String url);

    void setSearchDynamicInfoByIdsTestEnable(boolean enable);

    String getSearchNearByServerUrl();

    boolean isSearchNearByTestEnable();

    void setSearchNearByServerUrl(String url);

    void setSearchNearByTestEnable(boolean enable);

    String getSearchPerformInfoServerUrl();

    boolean isSearchPerformInfoTestEnable();

    void setSearchPerformInfoServerUrl(String url);

    void setSearchPerformInfoTestEnable(boolean enable);

    String getSearchPoiParkInfoServerUrl();

    boolean isSearchPoiParkInfoTestEnable();

    void setSearchPoiParkInfoServerUrl(String url);

    void setSearchPoiParkInfoTestEnable(boolean enable);

    String getSearchPoiPopularityServerUrl();

    boolean isSearchPoiPopularityTestEnable();

    void setSearchPoiPopularityServerUrl(String url);

    void setSearchPoiPopularityTestEnable(boolean enable);

    String getSearchRecommendDestServerUrl();

    boolean isSearchRecommendDestTestEnable();

    void setSearchRecommendDestServerUrl(String url);

    void setSearchRecommendDestTestEnable(boolean enable);

    String getSearchSuggestionServerUrl();

    boolean isSearchSuggestionTestEnable();

    void setSearchSuggestionServerUrl(String url);

    void setSearchSuggestionTestEnable(boolean enable);

    String getSearchWeatherServerUrl();

    boolean isSearchWeatherTestEnable();

    void setSearchWeatherServerUrl(String url);

    void setSearchWeatherTestEnable(boolean enable);

    /**
     * An integer index, not a URL. SettingsPresenter maps it unchanged to the model's
     * OpenOneMapServer value, with no bounds check.
     */
    int getServiceEnvIndex();

    void setServiceEnvIndex(int index);

    String getSkyServerUrl();

    boolean isSkyTestEnable();

    void setSkyServerUrl(String url);

    void setSkyTestEnable(boolean enable);

    String getStylizationModelServerUrl();

    boolean isStylizationModelTestEnable();

    void setStylizationModelServerUrl(String url);

    void setStylizationModelTestEnable(boolean enable);

    /**
     * Another raw integer environment, passed straight through to the model's TestTdbEnv value.
     */
    int getTdbServerEnv();

    void setTdbServerEnv(int env);

    String getTeamPinServerUrl();

    boolean isTeamPinTestEnable();

    void setTeamPinServerUrl(String url);

    void setTeamPinTestEnable(boolean enable);

    String getTeamVoteServerUrl();

    boolean isTeamVoteTestEnable();

    void setTeamVoteServerUrl(String url);

    void setTeamVoteTestEnable(boolean enable);

    /**
     * SettingsPresenter answers this with the flag that setUseNewCleanCache writes, so it reads
     * that switch rather than anything in the model.
     */
    boolean isTestDevice();

    /**
     * Tile has a URL pair but no test switch in this contract.
     */
    String getTileServerUrl();

    void setTileServerUrl(String url);

    String getTrafficServerUrl();

    boolean isTrafficTestEnable();

    void setTrafficServerUrl(String url);

    void setTrafficTestEnable(boolean enable);

    String getTrafficLightServerUrl();

    boolean isTrafficLightTestEnable();

    void setTrafficLightServerUrl(String url);

    void setTrafficLightTestEnable(boolean enable);

    String getTrajectoryServerUrl();

    boolean isTrajectoryTestEnable();

    void setTrajectoryServerUrl(String url);

    void setTrajectoryTestEnable(boolean enable);

    /**
     * There is no matching getter under this name. In SettingsPresenter, isTestDevice reads the
     * same DebugConfigSettings flag.
     */
    void setUseNewCleanCache(boolean enable);

    String getUserAssetsServerUrl();

    boolean isUserAssetsTestEnable();

    void setUserAssetsServerUrl(String url);

    void setUserAssetsTestEnable(boolean enable);

    String getUserCenterServerUrl();

    boolean isUserCenterTestEnable();

    void setUserCenterServerUrl(String url);

    void setUserCenterTestEnable(boolean enable);

    String getUserFeedbackServerUrl();

    boolean isUserFeedbackTestEnable();

    void setUserFeedbackServerUrl(String url);

    void setUserFeedbackTestEnable(boolean enable);

    String getVehicleLogoServerUrl();

    boolean isVehicleLogoTestEnable();

    void setVehicleLogoServerUrl(String url);

    void setVehicleLogoTestEnable(boolean enable);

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
