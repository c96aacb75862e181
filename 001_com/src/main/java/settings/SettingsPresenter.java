/*
 * Turns each settings call into one call on a store and keeps no copy of any value, so every
 * getter asks its store again. Members are routed one by one either to the SettingDebugModel made
 * in the constructor or to static DebugConfigSettings methods. Some services keep their URL and
 * switch in different stores (Ai, location report), and in two pairs the getter and setter use
 * different stores (pangu channel configure, search batch rich info switch). Two setters show a
 * toast through the application context after writing. clearCache and refreshCacheSize each read
 * one model value and hand it to the view before returning. All three fields are set in the
 * constructor and are public, so reassigning one later redirects every method that uses it.
 */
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
     * Used only by clearCache and refreshCacheSize; no other method touches it. Both call it
     * without a null check, so a presenter built with a null view throws NullPointerException from
     * those two methods while every other member still works.
     */
    public SettingsView view;
    /**
     * Holds the application context rather than a caller's Activity, so a long-lived presenter
     * does not pin a screen. It is passed to the account environment calls and the toasts.
     */
    public Context context;
    /**
     * Typed as NaviState but filled with a new SettingDebugModel for each presenter, so two
     * presenters each hold their own model object. Whether they share stored values depends on
     * that class.
     */
    public NaviState model;

    /**
     * Only the view comes from the caller. The context and the model are created here, so the
     * presenter needs no further setup call before its methods are used.
     */
    public SettingsPresenter(SettingsView view){
        this.view = view;
        this.context = AppUtils2.getAppContext();
        this.model = new SettingDebugModel();
    }

    /**
     * The account environment pair is the only one that passes the context to the model.
     * refreshCacheSize makes this same call with the same context, so both report the model's
     * answer to an identical request.
     */
    @Override
    public int getAccountEnv() {
        return model.getAccountEnv(context);
    }

    /**
     * Stores env through the same context that getAccountEnv and refreshCacheSize read with; no
     * range check happens here.
     */
    @Override
    public void setAccountEnv(int env) {
        model.saveAccountEnv(context, env);
    }

    /**
     * The Ai URL lives in DebugConfigSettings, while its switch (isAiTestEnable, setAiTestEnable)
     * lives in the model. Changing where one half is kept leaves the other half where it was.
     */
    @Override
    public String getAiServerUrl() {
        return DebugConfigSettings.getAiServerUrl();
    }

    /**
     * This is the switch half of the Ai service, held in the model's AiSwitch value, unlike the
     * URL above.
     */
    @Override
    public boolean isAiTestEnable() {
        return model.isAiSwitch();
    }

    @Override
    public void setAiServerUrl(String url) {
        DebugConfigSettings.setAiServerUrl(url);
    }

    @Override
    public void setAiTestEnable(boolean enable) {
        model.setAiSwitch(enable);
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
    public void setBillboardServerUrl(String url) {
        model.setBillboardServerUrl(url);
    }

    @Override
    public void setBillboardTestEnable(boolean enable) {
        model.setTestBillboardServer(enable);
    }

    /**
     * Cal has no getCalServerUrl. Its URL is getCalRouteServerUrl, mapped to the model's
     * CalculateServer value, while this switch maps to TestCalculateServer.
     */
    @Override
    public boolean isCalTestEnable() {
        return model.isTestCalculateServer();
    }

    @Override
    public void setCalTestEnable(boolean enable) {
        model.setTestCalculateServer(enable);
    }

    @Override
    public String getCalDebugInfo() {
        return model.getCalculateDebugInfo();
    }

    @Override
    public void setCalDebugInfo(String debugInfo) {
        model.setCalculateDebugInfo(debugInfo);
    }

    @Override
    public String getCalRouteServerUrl() {
        return model.getCalculateServer();
    }

    @Override
    public void setCalRouteServerUrl(String url) {
        model.setCalculateServer(url);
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
    public void setCloseRoadServerUrl(String url) {
        model.setTestCloseRoadServer(url);
    }

    @Override
    public void setCloseRoadTestEnable(boolean enable) {
        model.setTestCloseRoadSwitch(enable);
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
    public void setCloudControlServerUrl(String url) {
        model.setCloudControlTestUrl(url);
    }

    @Override
    public void setCloudControlTestEnable(boolean enable) {
        model.setCloudControlTestEnvEnable(enable);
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
    public void setCustomVoiceServerUrl(String url) {
        model.setCustomVoiceServer(url);
    }

    @Override
    public void setCustomVoiceTestEnable(boolean enable) {
        model.setCustomVoiceSwitch(enable);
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
    public void setEvveNexServerUrl(String url) {
        model.setEvveNexServerUrl(url);
    }

    @Override
    public void setEvveNexTestEnable(boolean enable) {
        model.setTestEvveNexServer(enable);
    }

    /**
     * Reads the same DebugConfigSettings flag that setMapTestExternalDomainEnable writes, and does
     * not consult the model, so its answer tracks that setter.
     */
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
    public void setGreenWaveServerUrl(String url) {
        model.setGreenWaveTestUrl(url);
    }

    @Override
    public void setGreenWaveTestEnable(boolean enable) {
        model.setGreenWaveTestServer(enable);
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
    public void setGroupServiceServerUrl(String url) {
        model.setGroupServiceServer(url);
    }

    @Override
    public void setGroupServiceTestEnable(boolean enable) {
        model.setGroupServiceSwitch(enable);
    }

    /**
     * Guide debug info is kept in DebugConfigSettings, whereas getCalDebugInfo uses the model. The
     * two strings share no storage in this class.
     */
    @Override
    public String getGuideDebugInfo() {
        return DebugConfigSettings.getGuideDebugInfo();
    }

    @Override
    public void setGuideDebugInfo(String debugInfo) {
        DebugConfigSettings.setGuideDebugInfo(debugInfo);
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
    public void setIndoorServerUrl(String url) {
        model.setTestIndoorServer(url);
    }

    @Override
    public void setIndoorTestEnable(boolean enable) {
        model.setTestIndoorSwitch(enable);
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
    public void setItineraryServerUrl(String url) {
        model.setItineraryServer(url);
    }

    @Override
    public void setItineraryTestEnable(boolean enable) {
        model.setItinerarySwitch(enable);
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
    public void setL4ServerUrl(String url) {
        model.setL4TestServer(url);
    }

    @Override
    public void setL4TestEnable(boolean enable) {
        model.setL4Switch(enable);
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
    public void setLaneGradualServerUrl(String url) {
        model.setTestLaneGradualServer(url);
    }

    @Override
    public void setLaneGradualTestEnable(boolean enable) {
        model.setTestLaneGradual(enable);
    }

    /**
     * As with the Ai pair, the location report URL uses DebugConfigSettings while its switch
     * (isLocationReportTestEnable, setLocationReportTestEnable) uses the model.
     */
    @Override
    public String getLocationReportServerUrl() {
        return DebugConfigSettings.getLocationReportTestServer();
    }

    @Override
    public boolean isLocationReportTestEnable() {
        return model.isLocationReportSwitch();
    }

    @Override
    public void setLocationReportServerUrl(String url) {
        DebugConfigSettings.setLocationReportTestServer(url);
    }

    @Override
    public void setLocationReportTestEnable(boolean enable) {
        model.setLocationReportSwitch(enable);
    }

    @Override
    public boolean isLongLinkTestEnable() {
        return model.isLongLinkSwitch();
    }

    @Override
    public void setLongLinkTestEnable(boolean enable) {
        model.setLongLinkSwitch(enable);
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
    public void setMapConfigServerUrl(String url) {
        model.setTestMapConfigServer(url);
    }

    @Override
    public void setMapConfigTestEnable(boolean enable) {
        model.setTestMapConfigServerSwitch(enable);
    }

    /**
     * DebugConfigSettings is written first and the toast comes after, so the flag is already
     * stored even if the toast call throws.
     */
    @Override
    public void setMapTestExternalDomainEnable(boolean enable) {
        // Takes effect after a restart
        DebugConfigSettings.setMapTestEnvExtDomainName(enable);
        // The text of the toast reflects the new value of enable.
        if (enable) {
            // A toast appears on every call, including one that repeats the stored value, because
            // nothing reads the old flag before writing.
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
    public void setMobileConnectServerUrl(String url) {
        model.setMobileConnectServer(url);
    }

    @Override
    public void setMobileConnectTestEnable(boolean enable) {
        model.setMobileConnectSwitch(enable);
    }

    /**
     * Nerd has only a switch here, forwarded to the model's TestNerdServer boolean. Despite the
     * Server in its name, no URL is involved.
     */
    @Override
    public boolean isNerdTestEnable() {
        return model.isTestNerdServer();
    }

    @Override
    public void setNerdTestEnable(boolean enable) {
        model.setTestNerdServer(enable);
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
    public void setOfflineConfigServerUrl(String url) {
        model.setTestOfflineConfigServer(url);
    }

    @Override
    public void setOfflineConfigTestEnable(boolean enable) {
        model.setTestOfflineConfigServerSwitch(enable);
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
    public void setOneMapServerUrl(String url) {
        model.setTestOneMapServer(url);
    }

    /**
     * The setter forwards to setTestOneMapServerSwitch, while isOneMapTestEnable reads
     * isTestOneMapServer, so the model's method names differ for this one switch.
     */
    @Override
    public void setOneMapTestEnable(boolean enable) {
        model.setTestOneMapServerSwitch(enable);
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
    public void setOnlineFeatureServerUrl(String url) {
        model.setTestOnlineFeatureServer(url);
    }

    @Override
    public void setOnlineFeatureTestEnable(boolean enable) {
        model.setTestOnlineFeatureSwitch(enable);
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
    public void setOverlayServerUrl(String url) {
        model.setOverlayTestServer(url);
    }

    @Override
    public void setOverlayTestEnable(boolean enable) {
        model.setOverlaySwitch(enable);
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
    public void setPanguServerUrl(String url) {
        model.setTestPanguServer(url);
    }

    @Override
    public void setPanguTestEnable(boolean enable) {
        model.setTestPanguServerSwitch(enable);
    }

    /**
     * Reads the model's isTestPanguChannel, whereas setPanguChannelConfigure writes through
     * DebugConfigSettings.setTestPanguChannel. Anyone moving this flag has to follow both stores.
     */
    @Override
    public boolean isPanguChannelConfigure() {
        return model.isTestPanguChannel();
    }

    @Override
    public void setPanguChannelConfigure(boolean enable) {
        DebugConfigSettings.setTestPanguChannel(enable);
    }

    /**
     * The channel string comes from the model's PanguChannel value. It is separate from the
     * isPanguChannelConfigure flag, which is written through DebugConfigSettings.
     */
    @Override
    public String getPanguDataChannel() {
        return model.getPanguChannel();
    }

    @Override
    public void setPanguDataChannel(String channel) {
        model.setPanguChannel(channel);
    }

    /**
     * clearCache makes this identical model call and passes the result to the view instead of
     * returning it.
     */
    @Override
    public boolean isPanguDataEnvOnline() {
        return model.isPanguDataEnv();
    }

    /**
     * Stored in the model. The next clearCache asks the model for this same value.
     */
    @Override
    public void setPanguDataEnvOnline(boolean online) {
        model.setPanguDataEnv(online);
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
    public void setSavePlanServerUrl(String url) {
        model.setSavePlanServer(url);
    }

    @Override
    public void setSavePlanTestEnable(boolean enable) {
        model.setSavePlanSwitch(enable);
    }

    @Override
    public String getSearchBatchRichInfoServerUrl() {
        return model.getTestSearchBatchRichInfoServer();
    }

    /**
     * Reads DebugConfigSettings, while setSearchBatchRichInfoTestEnable below writes through the
     * model's setTestSearchBatchRichInfoSwitch. Every other search switch both reads and writes
     * the model.
     */
    @Override
    public boolean isSearchBatchRichInfoTestEnable() {
        return DebugConfigSettings.isTestSearchBatchRichInfoServer();
    }

    /**
     * Every search URL setter calls the model's ServerValue method, while the getters call the
     * matching Server method. The string is passed on unchanged.
     */
    @Override
    public void setSearchBatchRichInfoServerUrl(String url) {
        model.setTestSearchBatchRichInfoServerValue(url);
    }

    @Override
    public void setSearchBatchRichInfoTestEnable(boolean enable) {
        model.setTestSearchBatchRichInfoSwitch(enable);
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
    public void setSearchByIdServerUrl(String url) {
        model.setTestSearchByIdServerValue(url);
    }

    @Override
    public void setSearchByIdTestEnable(boolean enable) {
        model.setTestSearchByIdSwitch(enable);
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
    public void setSearchByNameServerUrl(String url) {
        model.setTestSearchByNameServerValue(url);
    }

    @Override
    public void setSearchByNameTestEnable(boolean enable) {
        model.setTestSearchByNameSwitch(enable);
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
    public void setSearchByPosServerUrl(String url) {
        model.setTestSearchByPosServerValue(url);
    }

    @Override
    public void setSearchByPosTestEnable(boolean enable) {
        model.setTestSearchByPosSwitch(enable);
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
    public void setSearchByRouteServerUrl(String url) {
        model.setTestSearchByRouteServerValue(url);
    }

    @Override
    public void setSearchByRouteTestEnable(boolean enable) {
        model.setTestSearchByRouteSwitch(enable);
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
    public void setSearchDistrictByPosServerUrl(String url) {
        model.setTestSearchDistrictByPosServerValue(url);
    }

    @Override
    public void setSearchDistrictByPosTestEnable(boolean enable) {
        model.setTestSearchDistrictByPosSwitch(enable);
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
    public void setSearchDynamicInfoByIdsServerUrl(String url) {
        model.setTestSearchDynamicInfoByIdsServerValue(url);
    }

    @Override
    public void setSearchDynamicInfoByIdsTestEnable(boolean enable) {
        model.setTestSearchDynamicInfoByIdsSwitch(enable);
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
    public void setSearchNearByServerUrl(String url) {
        model.setTestSearchNearbyServerValue(url);
    }

    @Override
    public void setSearchNearByTestEnable(boolean enable) {
        model.setTestSearchNearbySwitch(enable);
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
    public void setSearchPerformInfoServerUrl(String url) {
        model.setTestSearchPerformInfoServerValue(url);
    }

    @Override
    public void setSearchPerformInfoTestEnable(boolean enable) {
        model.setTestSearchPerformInfoSwitch(enable);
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
    public void setSearchPoiParkInfoServerUrl(String url) {
        model.setTestSearchPoiParkInfoServerValue(url);
    }

    @Override
    public void setSearchPoiParkInfoTestEnable(boolean enable) {
        model.setTestSearchPoiParkInfoSwitch(enable);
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
    public void setSearchPoiPopularityServerUrl(String url) {
        model.setTestSearchPoiPopularityServerValue(url);
    }

    @Override
    public void setSearchPoiPopularityTestEnable(boolean enable) {
        model.setTestSearchPoiPopularitySwitch(enable);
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
    public void setSearchRecommendDestServerUrl(String url) {
        model.setTestSearchRecommendDestServerValue(url);
    }

    @Override
    public void setSearchRecommendDestTestEnable(boolean enable) {
        model.setTestSearchRecommendDestSwitch(enable);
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
    public void setSearchSuggestionServerUrl(String url) {
        model.setTestSearchSuggestionServerValue(url);
    }

    @Override
    public void setSearchSuggestionTestEnable(boolean enable) {
        model.setTestSearchSuggestionSwitch(enable);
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
    public void setSearchWeatherServerUrl(String url) {
        model.setTestSearchWeatherServerValue(url);
    }

    /**
     * Forwards to setTestSearchWeatherInfoSwitch, while isSearchWeatherTestEnable reads
     * isTestSearchWeatherServer. The extra Info appears only in the setter's model call.
     */
    @Override
    public void setSearchWeatherTestEnable(boolean enable) {
        model.setTestSearchWeatherInfoSwitch(enable);
    }

    /**
     * The service environment index is the model's OpenOneMapServer integer, returned with no
     * mapping or bounds check. It is separate from the OneMap URL and switch above.
     */
    @Override
    public int getServiceEnvIndex() {
        return model.getOpenOneMapServer();
    }

    /**
     * Any int is accepted and stored unchanged; nothing in this class checks that the index names
     * a known environment.
     */
    @Override
    public void setServiceEnvIndex(int index) {
        model.setOpenOneMapServer(index);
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
    public void setSkyServerUrl(String url) {
        model.setSkyServer(url);
    }

    @Override
    public void setSkyTestEnable(boolean enable) {
        model.setTestSkySwitch(enable);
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
    public void setStylizationModelServerUrl(String url) {
        model.setTestStylizationModelServer(url);
    }

    @Override
    public void setStylizationModelTestEnable(boolean enable) {
        model.setTestStylizationModelSwitch(enable);
    }

    /**
     * Passes the model's TestTdbEnv integer through unchanged.
     */
    @Override
    public int getTdbServerEnv() {
        return model.getTestTdbEnv();
    }

    /**
     * Stores any int given; this class holds no mapping from the number to an environment.
     */
    @Override
    public void setTdbServerEnv(int env) {
        model.setTestTdbEnv(env);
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
    public void setTeamPinServerUrl(String url) {
        model.setTeamPinServer(url);
    }

    @Override
    public void setTeamPinTestEnable(boolean enable) {
        model.setTeamPinSwitch(enable);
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
    public void setTeamVoteServerUrl(String url) {
        model.setTeamVoteServer(url);
    }

    @Override
    public void setTeamVoteTestEnable(boolean enable) {
        model.setTeamVoteSwitch(enable);
    }

    /**
     * Reads the same DebugConfigSettings flag that setUseNewCleanCache writes; the model is not
     * consulted.
     */
    @Override
    public boolean isTestDevice() {
        return DebugConfigSettings.isSwitchNerdUseNewCacheClean();
    }

    /**
     * Tile has only a URL pair; there is no switch member to forward.
     */
    @Override
    public String getTileServerUrl() {
        return model.getTileServer();
    }

    /**
     * The tile URL is stored with no matching test switch, so there is no flag to set alongside
     * it.
     */
    @Override
    public void setTileServerUrl(String url) {
        model.setTileServer(url);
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
    public void setTrafficServerUrl(String url) {
        model.setTestTrafficServer(url);
    }

    @Override
    public void setTrafficTestEnable(boolean enable) {
        model.setTestTrafficSwitch(enable);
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
    public void setTrafficLightServerUrl(String url) {
        model.setTestTrafficLightUrl(url);
    }

    /**
     * The boolean goes to setTestTrafficLightServer and the URL to setTestTrafficLightUrl, so for
     * this service the model's Server names the switch.
     */
    @Override
    public void setTrafficLightTestEnable(boolean enable) {
        model.setTestTrafficLightServer(enable);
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
    public void setTrajectoryServerUrl(String url) {
        model.setTrajectoryServer(url);
    }

    @Override
    public void setTrajectoryTestEnable(boolean enable) {
        model.setTrajectorySwitch(enable);
    }

    /**
     * Follows the same order as setMapTestExternalDomainEnable: DebugConfigSettings is written
     * first and the toast follows, so the flag is saved even if the toast call throws.
     */
    @Override
    public void setUseNewCleanCache(boolean enable) {
        // Takes effect after a restart
        DebugConfigSettings.setSwitchNerdUseNewCacheClean(enable);
        // As in setMapTestExternalDomainEnable, this toasts on every call, even when the stored
        // value does not change.
        if (enable) {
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
    public void setUserAssetsServerUrl(String url) {
        model.setUserAssetsServer(url);
    }

    @Override
    public void setUserAssetsTestEnable(boolean enable) {
        model.setUserAssetsSwitch(enable);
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
    public void setUserCenterServerUrl(String url) {
        model.setUserCenterServer(url);
    }

    @Override
    public void setUserCenterTestEnable(boolean enable) {
        model.setUserCenterSwitch(enable);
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
    public void setUserFeedbackServerUrl(String url) {
        model.setUserFeedbackServer(url);
    }

    @Override
    public void setUserFeedbackTestEnable(boolean enable) {
        model.setUserFeedbackSwitch(enable);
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
    public void setVehicleLogoServerUrl(String url) {
        model.setVehicleLogoServer(url);
    }

    @Override
    public void setVehicleLogoTestEnable(boolean enable) {
        model.setVehicleLogoSwitch(enable);
    }

    /**
     * Everything here runs on the caller's thread: one model read, then view.showCleanupState is
     * invoked before this method returns. DebugConfigSettings and the context are not touched.
     */
    @Override
    public void clearCache() {
        // Passes the pangu data environment on to the view
        boolean online = model.isPanguDataEnv();
        // The same flag that isPanguDataEnvOnline returns, sent to the view instead of returned.
        view.showCleanupState(online);
    }

    /**
     * Makes the same model call as getAccountEnv with the same context, then invokes
     * view.showCacheSize before returning. For example, an account environment of 2 reaches the
     * view as size 2.
     */
    @Override
    public void refreshCacheSize() {
        // Reads the current account environment and shows it in the view
        int env = model.getAccountEnv(context);
        // Pushes the value to the view and returns nothing to the caller.
        view.showCacheSize(env);
    }
}
