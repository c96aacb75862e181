package settings;

import android.content.Context;

import com.tencent.navicommon.utils.ToastUtil;

import app.util.AppUtils2;

import app.debug.NaviState;
import app.debug.SettingDebugModel;

import com.tencent.navibiz.setting.SettingManager.DebugConfigSettings;

/**
 * Implements SettingsApi mostly by forwarding to a NaviState model. A few members go to the static
 * DebugConfigSettings instead, which the model also reads and writes for its own members.
 */
public class SettingsPresenter implements SettingsApi {

    /**
     * Public and mutable. The refresh methods dereference this field with no null check, so it
     * must hold a view whenever they run.
     */
    public SettingsView view;
    /**
     * Holds the application context rather than a caller's Activity, so a long-lived presenter
     * does not pin a screen. It is passed to the account environment calls and the toasts.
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
    public int getAccountEnv() {
        return model.getAccountEnv(context);
    }

    @Override
    public void setAccountEnv(int i) {
        model.saveAccountEnv(context, i);
    }

    @Override
    public String getAiServerUrl() {
        return DebugConfigSettings.getAiServerUrl();
    }

    @Override
    public boolean isAiTestEnable() {
        return model.isAiSwitch();
    }

    @Override
    public void setAiServerUrl(String str) {
        DebugConfigSettings.setAiServerUrl(str);
    }

    @Override
    public void setAiTestEnable(boolean z) {
        model.setAiSwitch(z);
    }

    @Override
    public String getBillboardServerUrl() {
        return model.getBillboardServerUrl();
    }

    @Override
    public boolean isBillboardTestEnable() {
        return model.isTestBillboardServer();
    }

    @Override
    public void setBillboardServerUrl(String str) {
        model.setBillboardServerUrl(str);
    }

    @Override
    public void setBillboardTestEnable(boolean z) {
        model.setTestBillboardServer(z);
    }

    @Override
    public boolean isCalTestEnable() {
        return model.isTestCalculateServer();
    }

    @Override
    public void setCalTestEnable(boolean z) {
        model.setTestCalculateServer(z);
    }

    @Override
    public String getCalDebugInfo() {
        return model.getCalculateDebugInfo();
    }

    @Override
    public void setCalDebugInfo(String str) {
        model.setCalculateDebugInfo(str);
    }

    @Override
    public String getCalRouteServerUrl() {
        return model.getCalculateServer();
    }

    @Override
    public void setCalRouteServerUrl(String str) {
        model.setCalculateServer(str);
    }

    @Override
    public String getCloseRoadServerUrl() {
        return model.getTestCloseRoadServer();
    }

    @Override
    public boolean isCloseRoadTestEnable() {
        return model.isTestCloseRoadSwitch();
    }

    @Override
    public void setCloseRoadServerUrl(String str) {
        model.setTestCloseRoadServer(str);
    }

    @Override
    public void setCloseRoadTestEnable(boolean z) {
        model.setTestCloseRoadSwitch(z);
    }

    @Override
    public String getCloudControlServerUrl() {
        return model.getCloudControlTestUrl();
    }

    @Override
    public boolean isCloudControlTestEnable() {
        return model.isCloudControlTestEnvEnable();
    }

    @Override
    public void setCloudControlServerUrl(String str) {
        model.setCloudControlTestUrl(str);
    }

    @Override
    public void setCloudControlTestEnable(boolean z) {
        model.setCloudControlTestEnvEnable(z);
    }

    @Override
    public String getCustomVoiceServerUrl() {
        return model.getCustomVoiceServer();
    }

    @Override
    public boolean isCustomVoiceTestEnable() {
        return model.isCustomVoiceSwitch();
    }

    @Override
    public void setCustomVoiceServerUrl(String str) {
        model.setCustomVoiceServer(str);
    }

    @Override
    public void setCustomVoiceTestEnable(boolean z) {
        model.setCustomVoiceSwitch(z);
    }

    @Override
    public String getEvveNexServerUrl() {
        return model.getEvveNexServerUrl();
    }

    @Override
    public boolean isEvveNexTestEnable() {
        return model.isTestEvveNexServer();
    }

    @Override
    public void setEvveNexServerUrl(String str) {
        model.setEvveNexServerUrl(str);
    }

    @Override
    public void setEvveNexTestEnable(boolean z) {
        model.setTestEvveNexServer(z);
    }

    @Override
    public boolean isFirstRun() {
        return DebugConfigSettings.isMapTestEnvExtDomainName();
    }

    @Override
    public String getGreenWaveServerUrl() {
        return model.getGreenWaveTestUrl();
    }

    @Override
    public boolean isGreenWaveTestEnable() {
        return model.isGreenWaveTestServer();
    }

    @Override
    public void setGreenWaveServerUrl(String str) {
        model.setGreenWaveTestUrl(str);
    }

    @Override
    public void setGreenWaveTestEnable(boolean z) {
        model.setGreenWaveTestServer(z);
    }

    @Override
    public String getGroupServiceServerUrl() {
        return model.getGroupServiceServer();
    }

    @Override
    public boolean isGroupServiceTestEnable() {
        return model.isGroupServiceSwitch();
    }

    @Override
    public void setGroupServiceServerUrl(String str) {
        model.setGroupServiceServer(str);
    }

    @Override
    public void setGroupServiceTestEnable(boolean z) {
        model.setGroupServiceSwitch(z);
    }

    @Override
    public String getGuideDebugInfo() {
        return DebugConfigSettings.getGuideDebugInfo();
    }

    @Override
    public void setGuideDebugInfo(String str) {
        DebugConfigSettings.setGuideDebugInfo(str);
    }

    @Override
    public String getIndoorServerUrl() {
        return model.getTestIndoorServer();
    }

    @Override
    public boolean isIndoorTestEnable() {
        return model.isTestIndoorSwitch();
    }

    @Override
    public void setIndoorServerUrl(String str) {
        model.setTestIndoorServer(str);
    }

    @Override
    public void setIndoorTestEnable(boolean z) {
        model.setTestIndoorSwitch(z);
    }

    @Override
    public String getItineraryServerUrl() {
        return model.getItineraryServer();
    }

    @Override
    public boolean isItineraryTestEnable() {
        return model.isItinerarySwitch();
    }

    @Override
    public void setItineraryServerUrl(String str) {
        model.setItineraryServer(str);
    }

    @Override
    public void setItineraryTestEnable(boolean z) {
        model.setItinerarySwitch(z);
    }

    @Override
    public String getL4ServerUrl() {
        return model.getL4TestServer();
    }

    @Override
    public boolean isL4TestEnable() {
        return model.isL4Switch();
    }

    @Override
    public void setL4ServerUrl(String str) {
        model.setL4TestServer(str);
    }

    @Override
    public void setL4TestEnable(boolean z) {
        model.setL4Switch(z);
    }

    @Override
    public String getLaneGradualServerUrl() {
        return model.getTestLaneGradualServer();
    }

    @Override
    public boolean isLaneGradualTestEnable() {
        return model.isTestLaneGradual();
    }

    @Override
    public void setLaneGradualServerUrl(String str) {
        model.setTestLaneGradualServer(str);
    }

    @Override
    public void setLaneGradualTestEnable(boolean z) {
        model.setTestLaneGradual(z);
    }

    @Override
    public String getLocationReportServerUrl() {
        return DebugConfigSettings.getLocationReportTestServer();
    }

    @Override
    public boolean isLocationReportTestEnable() {
        return model.isLocationReportSwitch();
    }

    @Override
    public void setLocationReportServerUrl(String str) {
        DebugConfigSettings.setLocationReportTestServer(str);
    }

    @Override
    public void setLocationReportTestEnable(boolean z) {
        model.setLocationReportSwitch(z);
    }

    @Override
    public boolean isLongLinkTestEnable() {
        return model.isLongLinkSwitch();
    }

    @Override
    public void setLongLinkTestEnable(boolean z) {
        model.setLongLinkSwitch(z);
    }

    @Override
    public String getMapConfigServerUrl() {
        return model.getTestMapConfigServer();
    }

    @Override
    public boolean isMapConfigTestEnable() {
        return model.isTestMapConfigServerSwitch();
    }

    @Override
    public void setMapConfigServerUrl(String str) {
        model.setTestMapConfigServer(str);
    }

    @Override
    public void setMapConfigTestEnable(boolean z) {
        model.setTestMapConfigServerSwitch(z);
    }

    /**
     * The flag goes to DebugConfigSettings and applies only after a restart, which the toast tells
     * the user.
     */
    @Override
    public void setMapTestExternalDomainEnable(boolean z) {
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
    public String getMobileConnectServerUrl() {
        return model.getMobileConnectServer();
    }

    @Override
    public boolean isMobileConnectTestEnable() {
        return model.isMobileConnectSwitch();
    }

    @Override
    public void setMobileConnectServerUrl(String str) {
        model.setMobileConnectServer(str);
    }

    @Override
    public void setMobileConnectTestEnable(boolean z) {
        model.setMobileConnectSwitch(z);
    }

    @Override
    public boolean isNerdTestEnable() {
        return model.isTestNerdServer();
    }

    @Override
    public void setNerdTestEnable(boolean z) {
        model.setTestNerdServer(z);
    }

    @Override
    public String getOfflineConfigServerUrl() {
        return model.getTestOfflineConfigServer();
    }

    @Override
    public boolean isOfflineConfigTestEnable() {
        return model.isTestOfflineConfigServerSwitch();
    }

    @Override
    public void setOfflineConfigServerUrl(String str) {
        model.setTestOfflineConfigServer(str);
    }

    @Override
    public void setOfflineConfigTestEnable(boolean z) {
        model.setTestOfflineConfigServerSwitch(z);
    }

    @Override
    public String getOneMapServerUrl() {
        return model.getTestOneMapServer();
    }

    @Override
    public boolean isOneMapTestEnable() {
        return model.isTestOneMapServer();
    }

    @Override
    public void setOneMapServerUrl(String str) {
        model.setTestOneMapServer(str);
    }

    @Override
    public void setOneMapTestEnable(boolean z) {
        model.setTestOneMapServerSwitch(z);
    }

    @Override
    public String getOnlineFeatureServerUrl() {
        return model.getTestOnlineFeatureServer();
    }

    @Override
    public boolean isOnlineFeatureTestEnable() {
        return model.isTestOnlineFeatureSwitch();
    }

    @Override
    public void setOnlineFeatureServerUrl(String str) {
        model.setTestOnlineFeatureServer(str);
    }

    @Override
    public void setOnlineFeatureTestEnable(boolean z) {
        model.setTestOnlineFeatureSwitch(z);
    }

    @Override
    public String getOverlayServerUrl() {
        return model.getOverlayTestServer();
    }

    @Override
    public boolean isOverlayTestEnable() {
        return model.isOverlaySwitch();
    }

    @Override
    public void setOverlayServerUrl(String str) {
        model.setOverlayTestServer(str);
    }

    @Override
    public void setOverlayTestEnable(boolean z) {
        model.setOverlaySwitch(z);
    }

    @Override
    public String getPanguServerUrl() {
        return model.getTestPanguServer();
    }

    @Override
    public boolean isPanguTestEnable() {
        return model.isTestPanguServerSwitch();
    }

    @Override
    public void setPanguServerUrl(String str) {
        model.setTestPanguServer(str);
    }

    @Override
    public void setPanguTestEnable(boolean z) {
        model.setTestPanguServerSwitch(z);
    }

    @Override
    public boolean isPanguChannelConfigure() {
        return model.isTestPanguChannel();
    }

    @Override
    public void setPanguChannelConfigure(boolean z) {
        DebugConfigSettings.setTestPanguChannel(z);
    }

    @Override
    public String getPanguDataChannel() {
        return model.getPanguChannel();
    }

    @Override
    public void setPanguDataChannel(String str) {
        model.setPanguChannel(str);
    }

    @Override
    public boolean isPanguDataEnvOnline() {
        return model.isPanguDataEnv();
    }

    @Override
    public void setPanguDataEnvOnline(boolean z) {
        model.setPanguDataEnv(z);
    }

    @Override
    public String getSavePlanServerUrl() {
        return model.getSavePlanServer();
    }

    @Override
    public boolean isSavePlanTestEnable() {
        return model.isSavePlanSwitch();
    }

    @Override
    public void setSavePlanServerUrl(String str) {
        model.setSavePlanServer(str);
    }

    @Override
    public void setSavePlanTestEnable(boolean z) {
        model.setSavePlanSwitch(z);
    }

    @Override
    public String getSearchBatchRichInfoServerUrl() {
        return model.getTestSearchBatchRichInfoServer();
    }

    @Override
    public boolean isSearchBatchRichInfoTestEnable() {
        return DebugConfigSettings.isTestSearchBatchRichInfoServer();
    }

    @Override
    public void setSearchBatchRichInfoServerUrl(String str) {
        model.setTestSearchBatchRichInfoServerValue(str);
    }

    @Override
    public void setSearchBatchRichInfoTestEnable(boolean z) {
        model.setTestSearchBatchRichInfoSwitch(z);
    }

    @Override
    public String getSearchByIdServerUrl() {
        return model.getTestSearchByIdServer();
    }

    @Override
    public boolean isSearchByIdTestEnable() {
        return model.isTestSearchByIdServer();
    }

    @Override
    public void setSearchByIdServerUrl(String str) {
        model.setTestSearchByIdServerValue(str);
    }

    @Override
    public void setSearchByIdTestEnable(boolean z) {
        model.setTestSearchByIdSwitch(z);
    }

    @Override
    public String getSearchByNameServerUrl() {
        return model.getTestSearchByNameServer();
    }

    @Override
    public boolean isSearchByNameTestEnable() {
        return model.isTestSearchByNameServer();
    }

    @Override
    public void setSearchByNameServerUrl(String str) {
        model.setTestSearchByNameServerValue(str);
    }

    @Override
    public void setSearchByNameTestEnable(boolean z) {
        model.setTestSearchByNameSwitch(z);
    }

    @Override
    public String getSearchByPosServerUrl() {
        return model.getTestSearchByPosServer();
    }

    @Override
    public boolean isSearchByPosTestEnable() {
        return model.isTestSearchByPosServer();
    }

    @Override
    public void setSearchByPosServerUrl(String str) {
        model.setTestSearchByPosServerValue(str);
    }

    @Override
    public void setSearchByPosTestEnable(boolean z) {
        model.setTestSearchByPosSwitch(z);
    }

    @Override
    public String getSearchByRouteServerUrl() {
        return model.getTestSearchByRouteServer();
    }

    @Override
    public boolean isSearchByRouteTestEnable() {
        return model.isTestSearchByRouteServer();
    }

    @Override
    public void setSearchByRouteServerUrl(String str) {
        model.setTestSearchByRouteServerValue(str);
    }

    @Override
    public void setSearchByRouteTestEnable(boolean z) {
        model.setTestSearchByRouteSwitch(z);
    }

    @Override
    public String getSearchDistrictByPosServerUrl() {
        return model.getTestSearchDistrictByPosServer();
    }

    @Override
    public boolean isSearchDistrictByPosTestEnable() {
        return model.isTestSearchDistrictByPosServer();
    }

    @Override
    public void setSearchDistrictByPosServerUrl(String str) {
        model.setTestSearchDistrictByPosServerValue(str);
    }

    @Override
    public void setSearchDistrictByPosTestEnable(boolean z) {
        model.setTestSearchDistrictByPosSwitch(z);
    }

    @Override
    public String getSearchDynamicInfoByIdsServerUrl() {
        return model.getTestSearchDynamicInfoByIdsServer();
    }

    @Override
    public boolean isSearchDynamicInfoByIdsTestEnable() {
        return model.isTestSearchDynamicInfoByIdsServer();
    }

    @Override
    public void setSearchDynamicInfoByIdsServerUrl(String str) {
        model.setTestSearchDynamicInfoByIdsServerValue(str);
    }

    @Override
    public void setSearchDynamicInfoByIdsTestEnable(boolean z) {
        model.setTestSearchDynamicInfoByIdsSwitch(z);
    }

    @Override
    public String getSearchNearByServerUrl() {
        return model.getTestSearchNearbyServer();
    }

    @Override
    public boolean isSearchNearByTestEnable() {
        return model.isTestSearchNearbyServer();
    }

    @Override
    public void setSearchNearByServerUrl(String str) {
        model.setTestSearchNearbyServerValue(str);
    }

    @Override
    public void setSearchNearByTestEnable(boolean z) {
        model.setTestSearchNearbySwitch(z);
    }

    @Override
    public String getSearchPerformInfoServerUrl() {
        return model.getTestSearchPerformInfoServer();
    }

    @Override
    public boolean isSearchPerformInfoTestEnable() {
        return model.isTestSearchPerformInfoServer();
    }

    @Override
    public void setSearchPerformInfoServerUrl(String str) {
        model.setTestSearchPerformInfoServerValue(str);
    }

    @Override
    public void setSearchPerformInfoTestEnable(boolean z) {
        model.setTestSearchPerformInfoSwitch(z);
    }

    @Override
    public String getSearchPoiParkInfoServerUrl() {
        return model.getTestSearchPoiParkInfoServer();
    }

    @Override
    public boolean isSearchPoiParkInfoTestEnable() {
        return model.isTestSearchPoiParkInfoServer();
    }

    @Override
    public void setSearchPoiParkInfoServerUrl(String str) {
        model.setTestSearchPoiParkInfoServerValue(str);
    }

    @Override
    public void setSearchPoiParkInfoTestEnable(boolean z) {
        model.setTestSearchPoiParkInfoSwitch(z);
    }

    @Override
    public String getSearchPoiPopularityServerUrl() {
        return model.getTestSearchPoiPopularityServer();
    }

    @Override
    public boolean isSearchPoiPopularityTestEnable() {
        return model.isTestSearchPoiPopularityServer();
    }

    @Override
    public void setSearchPoiPopularityServerUrl(String str) {
        model.setTestSearchPoiPopularityServerValue(str);
    }

    @Override
    public void setSearchPoiPopularityTestEnable(boolean z) {
        model.setTestSearchPoiPopularitySwitch(z);
    }

    @Override
    public String getSearchRecommendDestServerUrl() {
        return model.getTestSearchRecommendDestServer();
    }

    @Override
    public boolean isSearchRecommendDestTestEnable() {
        return model.isTestSearchRecommendDestServer();
    }

    @Override
    public void setSearchRecommendDestServerUrl(String str) {
        model.setTestSearchRecommendDestServerValue(str);
    }

    @Override
    public void setSearchRecommendDestTestEnable(boolean z) {
        model.setTestSearchRecommendDestSwitch(z);
    }

    @Override
    public String getSearchSuggestionServerUrl() {
        return model.getTestSearchSuggestionServer();
    }

    @Override
    public boolean isSearchSuggestionTestEnable() {
        return model.isTestSearchSuggestionServer();
    }

    @Override
    public void setSearchSuggestionServerUrl(String str) {
        model.setTestSearchSuggestionServerValue(str);
    }

    @Override
    public void setSearchSuggestionTestEnable(boolean z) {
        model.setTestSearchSuggestionSwitch(z);
    }

    @Override
    public String getSearchWeatherServerUrl() {
        return model.getTestSearchWeatherServer();
    }

    @Override
    public boolean isSearchWeatherTestEnable() {
        return model.isTestSearchWeatherServer();
    }

    @Override
    public void setSearchWeatherServerUrl(String str) {
        model.setTestSearchWeatherServerValue(str);
    }

    @Override
    public void setSearchWeatherTestEnable(boolean z) {
        model.setTestSearchWeatherInfoSwitch(z);
    }

    @Override
    public int getServiceEnvIndex() {
        return model.getOpenOneMapServer();
    }

    @Override
    public void setServiceEnvIndex(int i) {
        model.setOpenOneMapServer(i);
    }

    @Override
    public String getSkyServerUrl() {
        return model.getSkyServer();
    }

    @Override
    public boolean isSkyTestEnable() {
        return model.isTestSkySwitch();
    }

    @Override
    public void setSkyServerUrl(String str) {
        model.setSkyServer(str);
    }

    @Override
    public void setSkyTestEnable(boolean z) {
        model.setTestSkySwitch(z);
    }

    @Override
    public String getStylizationModelServerUrl() {
        return model.getTestStylizationModelServer();
    }

    @Override
    public boolean isStylizationModelTestEnable() {
        return model.isTestStylizationModelServer();
    }

    @Override
    public void setStylizationModelServerUrl(String str) {
        model.setTestStylizationModelServer(str);
    }

    @Override
    public void setStylizationModelTestEnable(boolean z) {
        model.setTestStylizationModelSwitch(z);
    }

    @Override
    public int getTdbServerEnv() {
        return model.getTestTdbEnv();
    }

    @Override
    public void setTdbServerEnv(int i) {
        model.setTestTdbEnv(i);
    }

    @Override
    public String getTeamPinServerUrl() {
        return model.getTeamPinServer();
    }

    @Override
    public boolean isTeamPinTestEnable() {
        return model.isTeamPinSwitch();
    }

    @Override
    public void setTeamPinServerUrl(String str) {
        model.setTeamPinServer(str);
    }

    @Override
    public void setTeamPinTestEnable(boolean z) {
        model.setTeamPinSwitch(z);
    }

    @Override
    public String getTeamVoteServerUrl() {
        return model.getTeamVoteServer();
    }

    @Override
    public boolean isTeamVoteTestEnable() {
        return model.isTeamVoteSwitch();
    }

    @Override
    public void setTeamVoteServerUrl(String str) {
        model.setTeamVoteServer(str);
    }

    @Override
    public void setTeamVoteTestEnable(boolean z) {
        model.setTeamVoteSwitch(z);
    }

    @Override
    public boolean isTestDevice() {
        return DebugConfigSettings.isSwitchNerdUseNewCacheClean();
    }

    @Override
    public String getTileServerUrl() {
        return model.getTileServer();
    }

    @Override
    public void setTileServerUrl(String str) {
        model.setTileServer(str);
    }

    @Override
    public String getTrafficServerUrl() {
        return model.getTestTrafficServer();
    }

    @Override
    public boolean isTrafficTestEnable() {
        return model.isTestTrafficSwitch();
    }

    @Override
    public void setTrafficServerUrl(String str) {
        model.setTestTrafficServer(str);
    }

    @Override
    public void setTrafficTestEnable(boolean z) {
        model.setTestTrafficSwitch(z);
    }

    @Override
    public String getTrafficLightServerUrl() {
        return model.getTestTrafficLightUrl();
    }

    @Override
    public boolean isTrafficLightTestEnable() {
        return model.isTestTrafficLightServer();
    }

    @Override
    public void setTrafficLightServerUrl(String str) {
        model.setTestTrafficLightUrl(str);
    }

    @Override
    public void setTrafficLightTestEnable(boolean z) {
        model.setTestTrafficLightServer(z);
    }

    @Override
    public String getTrajectoryServerUrl() {
        return model.getTrajectoryServer();
    }

    @Override
    public boolean isTrajectoryTestEnable() {
        return model.isTrajectorySwitch();
    }

    @Override
    public void setTrajectoryServerUrl(String str) {
        model.setTrajectoryServer(str);
    }

    @Override
    public void setTrajectoryTestEnable(boolean z) {
        model.setTrajectorySwitch(z);
    }

    /**
     * Writes straight to DebugConfigSettings and skips the model. The toast tells the user that a
     * restart is needed, because the new value is not applied at once.
     */
    @Override
    public void setUseNewCleanCache(boolean z) {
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
    public String getUserAssetsServerUrl() {
        return model.getUserAssetsServer();
    }

    @Override
    public boolean isUserAssetsTestEnable() {
        return model.isUserAssetsSwitch();
    }

    @Override
    public void setUserAssetsServerUrl(String str) {
        model.setUserAssetsServer(str);
    }

    @Override
    public void setUserAssetsTestEnable(boolean z) {
        model.setUserAssetsSwitch(z);
    }

    @Override
    public String getUserCenterServerUrl() {
        return model.getUserCenterServer();
    }

    @Override
    public boolean isUserCenterTestEnable() {
        return model.isUserCenterSwitch();
    }

    @Override
    public void setUserCenterServerUrl(String str) {
        model.setUserCenterServer(str);
    }

    @Override
    public void setUserCenterTestEnable(boolean z) {
        model.setUserCenterSwitch(z);
    }

    @Override
    public String getUserFeedbackServerUrl() {
        return model.getUserFeedbackServer();
    }

    @Override
    public boolean isUserFeedbackTestEnable() {
        return model.isUserFeedbackSwitch();
    }

    @Override
    public void setUserFeedbackServerUrl(String str) {
        model.setUserFeedbackServer(str);
    }

    @Override
    public void setUserFeedbackTestEnable(boolean z) {
        model.setUserFeedbackSwitch(z);
    }

    @Override
    public String getVehicleLogoServerUrl() {
        return model.getVehicleLogoServer();
    }

    @Override
    public boolean isVehicleLogoTestEnable() {
        return model.isVehicleLogoSwitch();
    }

    @Override
    public void setVehicleLogoServerUrl(String str) {
        model.setVehicleLogoServer(str);
    }

    @Override
    public void setVehicleLogoTestEnable(boolean z) {
        model.setVehicleLogoSwitch(z);
    }

    @Override
    public void clearCache() {
        // Passes the pangu data environment on to the view
        boolean online = model.isPanguDataEnv();
        // The same flag that isPanguDataEnvOnline returns, sent to the view instead of returned.
        view.showCleanupState(online);
    }

    @Override
    public void refreshCacheSize() {
        // Reads the current account environment and shows it in the view
        int env = model.getAccountEnv(context);
        // Pushes the value to the view and returns nothing to the caller.
        view.showCacheSize(env);
    }
}
