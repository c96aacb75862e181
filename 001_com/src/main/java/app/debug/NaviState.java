/*
 * Declares the read and write surface for navigation debug settings: boolean switches, server
 * address strings, integer environment selectors and text-valued tuning values, plus a few
 * Context-taking queries that return String arrays. No behaviour is defined here, so storage,
 * defaults and persistence are left to implementations. Many settings are spread over up to four
 * methods, a boolean switch and a String value, each with its own getter and setter. The names in
 * such a set often differ in prefix or suffix, so methods should be paired by the stem of their
 * names rather than by exact mirroring. Some values, such as the Pip and LocatorSize ones, have
 * only getters here.
 */
package app.debug;

import android.content.Context;

public interface NaviState {
    /**
     * Read-only through this interface: no setter is declared for this value or for its switch
     * isPipZalneVanSwitchOn.
     */
    String getPipZalneVan();
    String getLaneGradualRoadAlpha();
    /**
     * Writes the server value of the popularity test; the switch is written by
     * setTestSearchPoiPopularitySwitch, and both are read back by isTestSearchPoiPopularityServer
     * and getTestSearchPoiPopularityServer, so the write names end in Switch and ServerValue while
     * the read names end in Server.
     */
    void setTestSearchPoiPopularityServerValue(String value);
    /**
     * The boolean set here is read back through isTestSearchPerformInfoServer, and the address
     * goes through setTestSearchPerformInfoServerValue and getTestSearchPerformInfoServer.
     */
    void setTestSearchPerformInfoSwitch(boolean isOpen);
    boolean isDebugModeSwitch();
    /**
     * Like getOpenSdkInfo, getAccountDebugInfo, getUserLoginStrings and getTtsInfo, this needs a
     * Context and returns an array rather than a single value.
     */
    String[] getVersionInfo(Context context);
    String getSkyServer();
    void setTeamVoteSwitch(boolean value);
    void setShowDebugInfoOnMap(boolean showDebugInfoOnMap);
    void setOverlayTestServer(String overlayTestServer);
    void setLongLinkSwitch(boolean longLinkSwitch);
    /**
     * The account environment is written here and read by getAccountEnv, both needing a Context,
     * whereas the other integer environment, getTestTdbEnv and setTestTdbEnv, takes no Context.
     */
    void saveAccountEnv(Context context, int accountEnv);
    String getTestOnlineFeatureServer();
    boolean isOverlayResourceSwitchOff();
    boolean isFlowLightStatusOn();
    String getTestOneMapServer();
    boolean isVeryClear();
    String[] getOpenSdkInfo(Context context);
    boolean isTeamPinSwitch();
    void setEvveNexServerUrl(String evveNexServerUrl);
    String getHdMapServer();
    void setEnlargeMapAntialiasOn(boolean enlargeMapAntialiasOn);
    /**
     * Its text value is read by getLocatorNaviSd, whose name lacks the Size part that the other
     * LocatorSize getters carry.
     */
    boolean isLocatorSizeNaviSdOn();
    /**
     * The one-map server has three separate states here: this boolean, written by
     * setTestOneMapServerSwitch; the address, through getTestOneMapServer and setTestOneMapServer;
     * and an int, through getOpenOneMapServer and setOpenOneMapServer.
     */
    boolean isTestOneMapServer();
    boolean isPipZalneVanSwitchOn();
    String getUserFeedbackServer();
    String getTestTrafficServer();
    boolean isTestSearchRecommendDestServer();
    void setTestStylizationModelSwitch(boolean isTestStylizationModelSwitch);
    int getAccountEnv(Context context);
    String getTestSearchByRouteServer();
    void setTestSearchByPosSwitch(boolean isOpen);
    boolean isOverlaySwitch();
    void setMobileConnectServer(String mobileConnectServer);
    void setItinerarySwitch(boolean itinerarySwitch);
    void setTestPanguServerSwitch(boolean testPanguServerSwitch);
    boolean isItinerarySwitch();
    boolean isFendaRenFovSwitch();
    String getHiddenDistanceIntersection();
    boolean isVehicleLogoSwitch();
    /**
     * Despite the name this takes a boolean, the one read by isTestTrafficLightServer; the address
     * itself goes through setTestTrafficLightUrl and getTestTrafficLightUrl.
     */
    void setTestTrafficLightServer(boolean testTrafficLightServer);
    void setOpenedScaleLevel(boolean isOpened);
    String getAreaLineLength();
    void setTestSearchByNameSwitch(boolean isOpen);
    void setTestTdbEnv(int value);
    /**
     * Pairs with the text from getPipXOffset; the other Pip values and each LocatorSize value
     * follow the same shape of an On switch plus a String getter, with no setter for either.
     */
    boolean isPipXOffsetOn();
    void setOverlaySwitch(boolean overlaySwitch);
    boolean isTestIndoorSwitch();
    /**
     * Written by setTestSearchWeatherInfoSwitch, whose name says WeatherInfo, while the address
     * goes through setTestSearchWeatherServerValue and getTestSearchWeatherServer.
     */
    boolean isTestSearchWeatherServer();
    boolean isTestLaneGradual();
    void setTestOnlineFeatureSwitch(boolean testOnlineFeatureSwitch);
    String getLaneGradualFenceAlpha();
    boolean isPipFpsOn();
    boolean isTestSearchByPosServer();
    boolean isLocationReportSwitch();
    void setFendaRenFovSwitch(boolean fovSwitch);
    boolean isGuideLineGoThroughCross();
    String getLocatorSizeMain();
    String getBillboardServerUrl();
    boolean isTestTrafficSwitch();
    String getTestSearchBatchRichInfoServer();
    String getTestPanguServer();
    void setTestSearchSuggestionServerValue(String value);
    boolean isCarLogoWrapAngleOn();
    int getOpenOneMapServer();
    boolean isTestSearchSuggestionServer();
    boolean isMobileConnectSwitch();
    void setSavePlanServer(String value);
    boolean isEnableLaneGradual();
    boolean isLocatorSizeIndoorOn();
    void setUserAssetsSwitch(boolean userAssetsSwitch);
    void setTestSearchBatchRichInfoSwitch(boolean isOpen);
    void setTestSearchWeatherServerValue(String value);
    boolean isFendaRenAutoScale();
    boolean isTestTrafficLightServer();
    boolean isGroupServiceSwitch();
    void setTestSearchByIdSwitch(boolean isOpen);
    void setIndexIdOfParkInDebugMode(String value);
    void setVehicleLogoServer(String server);
    void setShowNerdDebugOverlay(boolean showNerdDebugOverlay);
    boolean isGuideAreaStrokeWidthEnabled();
    String getPipXOffset();
    void setUserCenterSwitch(boolean userCenterSwitch);
    void setPanguDataEnv(boolean panguDataEnv);
    String getOverlayTestServer();
    String getCloudControlTestUrl();
    void setUserFeedbackServer(String userFeedbackServer);
    void setTestOneMapServer(String server);
    void setTestSkySwitch(boolean isOpen);
    boolean isTestSearchPoiParkInfoServer();
    boolean isCloudControlTestEnvEnable();
    void setUserAssetsServer(String userAssetsServer);
    String getItineraryServer();
    String getLocatorSizeCruiseSd();
    boolean isTrajectorySwitch();
    void setTestNerdServer(boolean isTestNerdServer);
    boolean isSphereMapResourceOff();
    void setFendaRenAutoScale(boolean isFendaRenAutoScale);
    String getMobileConnectServer();
    String getPipScaleLevel();
    String getCarLogoWrapAngle();
    /**
     * The boolean for the billboard test is kept apart from the address, which goes through
     * setBillboardServerUrl and getBillboardServerUrl.
     */
    void setTestBillboardServer(boolean testBillboardServer);
    String getTestSearchDistrictByPosServer();
    boolean isEnlargeAreaLineLengthSwitch();
    String getTestStylizationModelServer();
    void setCloudControlTestUrl(String cloudControlTestUrl);
    String getUserAssetsServer();
    boolean isTestSkySwitch();
    void setAiSwitch(boolean state);
    String getTestCloseRoadServer();
    void setTestSearchPerformInfoServerValue(String value);
    void setTestSearchPoiPopularitySwitch(boolean isOpen);
    void setTestSearchByIdServerValue(String value);
    boolean isTestOfflineConfigServerSwitch();
    boolean isUserAssetsSwitch();
    String getTestSearchPoiPopularityServer();
    void setTrajectorySwitch(boolean on);
    /**
     * Sits beside the int from getOverlayReqMode; neither has a setter here.
     */
    boolean isOverlayReqModeDebug();
    void setCustomVoiceSwitch(boolean customVoiceSwitch);
    boolean isTestMapConfigServerSwitch();
    boolean isTeamVoteSwitch();
    boolean isLocatorSizeNaviHdOn();
    String getEvveNexServerUrl();
    boolean isGuideAreaLevelOn();
    boolean isOpenedScaleLevel();
    void setCalculateDebugInfo(String debugInfo);
    void setCloudControlTestEnvEnable(boolean enable);
    void setL4Switch(boolean enable);
    boolean isParkWalkArrowSpaceOn();
    void setMobileConnectSwitch(boolean mobileConnectSwitch);
    boolean isSkyBoxResourceOff();
    boolean isTestSearchDynamicInfoByIdsServer();
    void enableDebugLog(boolean enable);
    void setTestSearchByRouteSwitch(boolean isOpen);
    void setFendaRenScaleDebugInfo(boolean isDebugInfo);
    String getCalculateDebugInfo();
    String getLocatorSizeAdlaneSd();
    /**
     * Takes a boolean read back by isTestCalculateServer, while the calculate server address uses
     * setCalculateServer and getCalculateServer without the Test prefix.
     */
    void setTestCalculateServer(boolean testCalculateServer);
    boolean isShowNerdDebugOverlay();
    String getUserCenterServer();
    boolean isUserFeedbackSwitch();
    String getPipYOffset();
    String getRecommendTextBufferDistance();
    boolean isTestSearchByRouteServer();
    String getGuideAreaLevel();
    boolean isDisplayDebugSwitch();
    String getLocatorSizeTunnelHd();
    void setTestSearchWeatherInfoSwitch(boolean isOpen);
    /**
     * A flag separate from isTeamPinSwitch, which is the one setTeamPinSwitch writes; no setter is
     * declared for this one, and the team-vote methods have the same shape.
     */
    boolean isTeamPinServer();
    boolean isTestSearchDistrictByPosServer();
    void setSavePlanSwitch(boolean isOpen);
    void setTestSearchRecommendDestSwitch(boolean isOpen);
    /**
     * Read back by isGradualStatusOn; setFlowLightStatus and isFlowLightStatusOn pair the other
     * way round, with On only in the getter name.
     */
    void setGradualStatusOn(boolean open);
    void setTestSearchPoiParkInfoServerValue(String value);
    String getTestSearchPerformInfoServer();
    boolean isTestOnlineFeatureSwitch();
    boolean isEnableRecommendTextFadeSpeed();
    void setCalculateServer(String server);
    void setTestOneMapServerSwitch(boolean isOpen);
    void setTestSearchByNameServerValue(String value);
    boolean isShowDebugInfoOnMap();
    boolean isEnableCityLane();
    String getTileServer();
    boolean isEnlargeMapCornerOn();
    String getLaneGradualElemAlpha();
    boolean isL4Switch();
    String getPipFps();
    String getL4TestServer();
    String getTestSearchByPosServer();
    boolean isTestBillboardServer();
    void setTestTrafficServer(String value);
    String getGroupServiceServer();
    boolean isFendaRenScaleDebugInfo();
    boolean isCustomVoiceSwitch();
    void setEnlargeMapCornerOn(boolean enlargeMapCornerOn);
    boolean isEnableHiddenDistanceIntersection();
    boolean isForceLocationTrans2Indoor();
    void setTestSearchNearbyServerValue(String value);
    String getGuideAreaStrokeWidth();
    boolean isLocatorSizeMainOn();
    /**
     * Distinct from getPanguChannel and setPanguChannel, which hold the channel text, and from
     * isTestPanguServerSwitch, which pairs with setTestPanguServerSwitch; this boolean has no
     * setter here.
     */
    boolean isTestPanguChannel();
    void setSkyServer(String server);
    void setL4TestServer(String url);
    void setEnableShadow(boolean enable);
    String getRecommendTextDistance();
    void setTestOfflineConfigServer(String server);
    void setBillboardServerUrl(String billboardServerUrl);
    String getLocatorChangeTime();
    boolean isSatelliteRouteListOn();
    void setSollaDorSwitch(boolean isOpen);
    boolean isTestNerdServer();
    String getCustomVoiceServer();
    String getTestTrafficLightUrl();
    void setTestLaneGradualServer(String server);
    boolean isGradualStatusOn();
    boolean isTerrainMainOn();
    boolean isLocatorSizeCruiseHdOn();
    boolean isTestCalculateServer();
    void setTestLaneGradual(boolean isTestLaneGradual);
    boolean isTestSearchPerformInfoServer();
    void setTestPanguServer(String testPanguServer);
    String getLocatorNaviSd();
    void setUserFeedbackSwitch(boolean userFeedbackSwitch);
    void setTestMapConfigServer(String testMapConfigServer);
    boolean isTestEvveNexServer();
    String getTestMapConfigServer();
    boolean isPanguDataEnv();
    String getTestSearchNearbyServer();
    void setTeamVoteServer(String value);
    String getTeamPinServer();
    void setTestIndoorServer(String server);
    void setForceLocationTrans2Indoor(boolean enable);
    boolean isShowGuideLineMode();
    void setHdMapServer(String server);
    boolean isPipScaleLevelOn();
    String getRecommendTextFadeSpeed();
    String getCalculateServer();
    boolean isLaneGuideEnabled();
    /**
     * Takes a boolean read by isTestEvveNexServer; the address goes through setEvveNexServerUrl
     * and getEvveNexServerUrl.
     */
    void setTestEvveNexServer(boolean isOpen);
    boolean isDataEnvSwitch();
    void setUserCenterServer(String userCenterServer);
    String[] getAccountDebugInfo(Context context);
    void setGreenWaveTestUrl(String greenWaveTestUrl);
    void setTestSearchByPosServerValue(String value);
    void setTestSearchPoiParkInfoSwitch(boolean isOpen);
    boolean isTestCloseRoadSwitch();
    boolean isTestSearchPoiPopularityServer();
    boolean isCompassWrapAngleOn();
    boolean isEnableTurnBubble();
    String getGreenWaveTestUrl();
    void setTestSearchSuggestionSwitch(boolean isOpen);
    void setTestSearchDynamicInfoByIdsSwitch(boolean isOpen);
    void setTestSearchNearbySwitch(boolean isOpen);
    String getLocatorSizeIndoor();
    boolean isLocatorSizeAdlaneSdOn();
    String getTestSearchRecommendDestServer();
    void setTBArrowDisableScale(boolean disable);
    void setTileServer(String server);
    void setTestCloseRoadServer(String value);
    /**
     * Read back by isNioLogcatOutputOn, which adds the On suffix.
     */
    void setNioLogcatOutput(boolean enable);
    void setTestCloseRoadSwitch(boolean value);
    boolean isUserCenterSwitch();
    boolean isRecommendTextBufferEnabled();
    void setTestMapConfigServerSwitch(boolean testMapConfigServerSwitch);
    boolean isPipYOffsetOn();
    boolean isRecommendTextDistanceEnabled();
    String[] getUserLoginStrings(Context context);
    boolean isAiSwitch();
    boolean isAreaLineEndGradientEnabled();
    boolean isSavePlanSwitch();
    boolean isLocatorChangeTimeOn();
    String getTestSearchByIdServer();
    void setTestTrafficLightUrl(String url);
    String getTeamVoteServer();
    void setTestSearchDynamicInfoByIdsServerValue(String value);
    void setTestOnlineFeatureServer(String testOnlineFeatureServer);
    void setCustomVoiceServer(String customVoiceServer);
    void setTestSearchByRouteServerValue(String value);
    String getLocatorSizeNaviHd();
    boolean isLocatorSizeAdlaneHdOn();
    void setTeamPinServer(String value);
    String[] getTtsInfo(Context context);
    /**
     * Takes a boolean read by isGreenWaveTestServer; the address uses setGreenWaveTestUrl and
     * getGreenWaveTestUrl.
     */
    void setGreenWaveTestServer(boolean isGreenWaveTestServer);
    boolean isTBArrowDisableScale();
    void setTestTrafficSwitch(boolean testTrafficSwitch);
    void setGroupServiceSwitch(boolean groupServiceSwitch);
    boolean isNioLogcatOutputOn();
    /**
     * Read back by isTestOfflineConfigServerSwitch, while the address goes through
     * setTestOfflineConfigServer and getTestOfflineConfigServer.
     */
    void setTestOfflineConfigServerSwitch(boolean testOfflineSwitch);
    void setTestIndoorSwitch(boolean isTestIndoorSwitch);
    boolean isTerrainRouteListOn();
    String getAreaLineEndGradientLength();
    void setTestSearchBatchRichInfoServerValue(String value);
    String getPanguChannel();
    boolean isEnableShadow();
    String getTestSearchPoiParkInfoServer();
    void setTeamPinSwitch(boolean value);
    int getTestTdbEnv();
    void setTestSearchDistrictByPosServerValue(String value);
    boolean isLongLinkSwitch();
    void setLocationReportSwitch(boolean value);
    boolean isLocatorSizeTunnelHdOn();
    String getLocatorSizeAdlaneHd();
    String getCompassWrapAngle();
    String getSavePlanServer();
    boolean isSatelliteNaviOn();
    boolean isTestStylizationModelServer();
    void setTrajectoryServer(String value);
    boolean isOpenGuideAreaSemitrans();
    void setTestSearchDistrictByPosSwitch(boolean isOpen);
    boolean isDisableEnterLane4k();
    void setItineraryServer(String itineraryServer);
    String getIndexIdOfParkInDebugMode();
    void setGroupServiceServer(String groupServiceServer);
    boolean isGreenWaveTestServer();
    String getTestLaneGradualServer();
    String getTestSearchWeatherServer();
    String getTrajectoryServer();
    boolean isTestPanguServerSwitch();
    void setVehicleLogoSwitch(boolean vehicleLogoOn);
    boolean isDisableRecommendLane();
    boolean isEnlargeMapAntialiasOn();
    String getTestSearchSuggestionServer();
    String getTestSearchDynamicInfoByIdsServer();
    boolean isTestSearchNearbyServer();
    String getTestOfflineConfigServer();
    String getParkWalkArrowSpace();
    void setFlowLightStatus(boolean enable);
    void setTestStylizationModelServer(String server);
    void setOpenOneMapServer(int switchValue);
    boolean isTeamVoteServer();
    int getOverlayReqMode();
    String getTestSearchByNameServer();
    String getLocatorSizeCruiseHd();
    void setTestSearchRecommendDestServerValue(String value);
    String getVehicleLogoServer();
    boolean isTestSearchByNameServer();
    void setPanguChannel(String panguChannel);
    void setOpenGuideAreaSemitrans(boolean open);
    boolean isTerrainNaviOn();
    boolean isLocatorSizeCruiseSdOn();
    String getTestIndoorServer();
    boolean isTestSearchByIdServer();
}
