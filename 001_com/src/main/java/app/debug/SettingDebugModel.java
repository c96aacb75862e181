/*
 * Collects diagnostic text for a debug screen and reads or writes debug switches, test-server
 * addresses and tuning values. Four of the five report builders fill a raw value array field whose
 * slots match a fixed label array by index, then format every pair as "label : value". Account
 * data comes through an account interface that is fetched lazily from the framework manager and
 * cached in a public field. parseDebugInfo reads that field directly, so getDebugInfo fetches the
 * interface first. Most other methods pass straight through to DebugConfigSettings, and most of
 * the rest read or write local key-value entries with a per-key default, a few of those defaults
 * taken from remote configuration or scene state.
 */
package app.debug;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.beacon.event.UserAction;
import com.tencent.lib.taacc.TaaClient;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.setting.SettingManager.DebugConfigSettings;
import com.tencent.navibiz.setting.SettingManager.UserSettings;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IDeviceManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.service.adapter.bean.DeviceInfo;
import com.tencent.navicommon.utils.AccountUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.DebugInfo;
import com.tencent.taes.remote.api.account.bean.LoginStatus;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.Model;
import com.tencent.taes.remote.api.account.bean.UserInfo;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonProvider;
import com.tencent.tsdm.TSDM;

import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;

/**
 * Implements NaviState, so callers reach every report, switch and server value through that
 * interface. The instance itself holds only the cached account interface and the last raw report
 * arrays. Every setting lives in the stores these methods delegate to.
 */
public class SettingDebugModel implements NaviState {

    /**
     * Log tag passed to every TLog call in this class.
     */
    private static final String TAG = "SettingDebugModel";

    //wecarid 平台账号
    public IAccountApi accountApi = null;

    //App，sdk，引擎，网络等信息
    public String[] versionInfo;
    /**
     * Labels for getVersionInfo. Index i names versionInfo[i], so these 14 labels need slots 0 to
     * 13 filled, and any slot left unset prints as "null".
     */
    public final String[] versionLabels = { "App Version","TXMapSdk RENDER", "Machine Type",
            "Pangu SDK", "Location SDK","TxMap SDK", "TAES SDK", "Beacon SDK",  "ARNavi SDK",
            "Taa Http", "Speech Client", "PANGU_VERSION", "TSDM_VERSION","Singal Plugins Version"

    };

    //适配策略
    public final String[] deviceLabels = {
            "LocalVersion", "RemoteVersion",
            "deviceId", "vehicleId", "channel", "适配模式", "适配包名"
    };

    //账号debugInfo
    public final String[] accountLabels = {
            "wecarid",
            "wecarIdResult",
            "userAccount",
            "appAuthStatus",
            "accountEnv",
            "weChatAuthString",
            "palStatus",
            "palVersion",
            "palChannel",
            "palDeviceId",
            "palVin"
    };

    /**
     * Labels for getUserLoginStrings, which writes result[0] to result[3] by fixed index rather
     * than in a loop. A fifth label would leave a null row in the returned array.
     */
    public final String[] userLabels = {
            "登陆状态", "userId",
            "qimei", "qimei36"
    };

    /**
     * Two labels matched by index with the ttsInfo slots that getTtsInfo fills.
     */
    public final String[] ttsLabels = {
            "当前生效的音频通道", "是否通过PAL获取"
    };

    /**
     * Raw values from the latest getOpenSdkInfo, getAccountDebugInfo and getTtsInfo calls. Each
     * call allocates a fresh array, so values from an earlier call are replaced, not merged.
     */
    public String[] deviceInfo, accountInfo, ttsInfo;

    /**
     * Builds 14 lines of version data: the app version from the package manager, the device brand
     * and model, fixed build strings, and versions reported by SDK singletons and the location
     * adapter.
     */
    @Override
    public String[] getVersionInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 asks for basic package info only, which is enough to read versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // A new array is made on each call. If getPackageInfo throws, this line is skipped and
            // versionInfo keeps whatever array an earlier call left in it.
            versionInfo = new String[versionLabels.length];
            versionInfo[0] = packageInfo.versionName;
            versionInfo[1] = "opengl";
            // Brand and model joined by one space, so brand "X" with model "Y" gives "X Y".
            versionInfo[2] = Build.BRAND + " " + Build.MODEL;
            // Slots 3, 5, 10 and 12 hold fixed strings built into the code rather than values read
            // at run time. Slot 4 is set to an empty string, so its line ends after the colon.
            versionInfo[3] = "release-V4_deliver_userLovely_260917.4cf149c6c.10643958.5295";
            versionInfo[4] = "";
            versionInfo[5] = "release-V4_deliver_userLovely_260917.907327afa.10643958.5295";
            // The returned DebugInfo is dropped here. The call still runs getAccountApi, so the
            // account interface is cached if the connection succeeds.
            getDebugInfo();
            // Slots 6, 7, 9 and 11 are read from library singletons at call time, so they follow
            // whatever library versions are loaded.
            versionInfo[6] = TAESFrameworkManager.getInstance().getTAESVersion();
            versionInfo[7] = UserAction.getSDKVersion();
            versionInfo[8] = "1.0";
            versionInfo[9] = TaaClient.gGetVersion();
            versionInfo[10] = "4.0.0.114658918";
            versionInfo[11] = TSDM.getInstance().getPanguVersion();
            versionInfo[12] = "release_V4_deliver_userLovely_260917-4.39.0.0.4da711f.10643958.5295";
            // Walks from the adapter service to the location manager. Any runtime exception here
            // is not caught by the NameNotFoundException handler below and leaves the method.
            versionInfo[13] = ServiceManager.getInstance().getAdapterService().getLocationManager().getLocationSignalPluginInfo();
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package name is caught, and it is only logged.
            TLog.e(TAG, "getVersionInfo:", e);
        }
        String[] result = new String[versionLabels.length];
        for (int i = 0; i < versionLabels.length; ++i) {
            // Pairs label and value by index. For example, label "App Version" with value "1.2"
            // gives "App Version : 1.2", and a null value prints as "null".
            result[i] = String.format("%s : %s", versionLabels[i], versionInfo[i]);
        }
        return result;
    }

    /**
     * Reports the device adapter's local and remote version names, device id, VIN, channel,
     * adaptation mode and adaptation package as seven "label : value" lines.
     */
    @Override
    public String[] getOpenSdkInfo(Context context) {

        // These four reads run outside the try block, so an exception from the adapter here
        // reaches the caller instead of being logged.
        IDeviceManager deviceManager = ServiceManager.getInstance().getAdapterService().getDeviceManager();
        String channel = deviceManager.getChannelInfo().getChannel();
        String deviceId = deviceManager.getDeviceInfo().getDeviceId();
        String vehicleId = deviceManager.getDeviceInfo().getVin();
        // Writes the three identifiers to the log before the report is built, whatever happens
        // next.
        TLog.e(TAG, "onGetDeviceInfo channel=" + channel + ", deviceId="
                + deviceId + ", vehicleId=" + vehicleId);

        try {
            deviceInfo = new String[deviceLabels.length];
            // DeviceInfo is fetched from the adapter a second time to read the version and
            // adaptation fields.
            DeviceInfo info = ServiceManager.getInstance().getAdapterService().getDeviceManager().getDeviceInfo();
            deviceInfo[0] = info.getLocalVersionName();
            deviceInfo[1] = info.getRemoteVersionName();
            // Slots 2 to 4 reuse the values read above the try block and do not query the adapter
            // again.
            deviceInfo[2] = deviceId;
            deviceInfo[3] = vehicleId;
            deviceInfo[4] = channel;
            //适配相关
            deviceInfo[5] = " CurrentAdaptationType=" + info.getCurrentAdaptationMode();
            deviceInfo[6] = info.getCurrentAdaptationPackageName();
        } catch (Exception e) {
            TLog.e(TAG, "getOpenSDKInfo:", e);
        }
        String[] result = new String[deviceLabels.length];
        // Formats from deviceInfo, which is already allocated unless the failure happened on the
        // allocation line.
        for (int i = 0; i < deviceLabels.length; ++i) {
            result[i] = String.format("%s : %s", deviceLabels[i], deviceInfo[i]);
        }
        return result;
    }

    /**
     * Returns eleven lines of account diagnostics, or null when no debug info is available. That
     * happens when the account interface can't be reached or returns empty JSON.
     */
    @Override
    public String[] getAccountDebugInfo(Context context) {
        // Connects to the account interface if needed, then parses its debug JSON.
        DebugInfo info = getDebugInfo();
        if (info != null) {
            accountInfo = new String[accountLabels.length];

            // getWeCarId uses the cached interface and substitutes a fixed failure text for a
            // missing or empty id, so slot 0 is never null.
            String weCarId = getWeCarId();
            accountInfo[0] = weCarId;
            //账号相关
            Model weCarRightInfo = info.getWecarIdResult();
            if (weCarRightInfo != null) {
                int errorCode = weCarRightInfo.getErrorCode();
                // The code is shown as given even when no message is known for it.
                String statusCode = String.valueOf(errorCode);
                String message = weCarRightInfo.getInfo();
                // The code table below is used only when the service sends no text. Codes other
                // than 0, 3, 163, 1055 and -1 keep the empty or null text. Example: errorCode 163
                // with no info gives "状态: 163,信息: 设备鉴权失败".
                if (TextUtils.isEmpty(message)) {
                    switch (errorCode) {
                        case 0:
                            message = "获取wecarid成功";
                            break;
                        case 3:
                            message = "渠道号或唯一标识参数错误";
                            break;
                        case 163:
                            message = "设备鉴权失败";
                            break;
                        case 1055:
                            message = "渠道号校验失败";
                            break;
                        case -1:
                            message = "未知服务端错误";
                            break;
                    }
                }
                accountInfo[1] = "状态: " + statusCode + ",信息: " + message;
            } else {
                // Reached when the debug info carries no WecarIdResult at all.
                accountInfo[1] = "获取WecarIdResult失败";
            }

            //用户相关
            LoginUser loginUser = null;
            UserInfo userInfo = null;
            // The user account arrives as a JSON string inside the debug info. Gson parses it into
            // LoginUser only when the string is non-null.
            String accountInfoStr = info.getUserAccount();
            if (accountInfoStr != null) {
                loginUser = GsonProvider.getInstance().fromJson(accountInfoStr, LoginUser.class);
                // Parsing can give null, for example on an empty JSON document, so userInfo is
                // only read from a real LoginUser.
                if (loginUser != null){
                    userInfo = loginUser.getUserInfo();
                }
            }
            // Decision order: no LoginUser, or no LoginStatus, gives the fetch-failure text. A
            // status without a login user gives not-logged-in. A logged-in user without UserInfo
            // gives the no-details text. Otherwise the nickname and userId are shown.
            String userInfoString;
            if (loginUser != null) {
                LoginStatus loginStatus = loginUser.getLoginStatus();
                if (loginStatus != null) {
                    if (loginStatus.hasLoginUser()) {
                        if (userInfo != null) {
                            // For example, nickname "a" and userid 7 give "nickName: a, userId =
                            // 7".
                            userInfoString = "nickName: " + userInfo.getNickname() + ", userId = " + userInfo.getUserid();
                        } else {
                            userInfoString = "账号登录但无详细信息";
                        }
                    } else {
                        userInfoString = "用户未登录";
                    }
                }else {
                    userInfoString = "获取用户信息失败";
                }
            }else {
                userInfoString = "获取用户信息失败";
            }

            accountInfo[2] = userInfoString;
            // String.valueOf turns null objects into the text "null" rather than throwing, so
            // slots 3 to 10 always hold text.
            accountInfo[3] = String.valueOf(info.getAppAuthStatus());
            accountInfo[4] = String.valueOf(info.getAccountEnv());
            accountInfo[5] = String.valueOf(info.getWeChatAuthString());
            accountInfo[6] = String.valueOf(info.getPalStatus());
            accountInfo[7] = String.valueOf(info.getPalVersion());
            accountInfo[8] = String.valueOf(info.getPalChannel());
            accountInfo[9] = String.valueOf(info.getPalDeviceId());
            accountInfo[10] = String.valueOf(info.getPalVin());
            // Formats the eleven slots with the same "label : value" pattern as the other reports.
            String[] result = new String[accountLabels.length];
            for (int i = 0; i < accountLabels.length; ++i) {
                result[i] = String.format("%s : %s", accountLabels[i], accountInfo[i]);
            }
            return result;
        }
        // Callers must handle this null. It is the only report builder here that can return null.
        return null;
    }

    /**
     * Builds four lines from the user center's stored login JSON, the getWeCarId result and the
     * qimei36 value from service config.
     */
    @Override
    public String[] getUserLoginStrings(Context context) {

        // The repository returns the stored login info as a JSON string. An empty or null string
        // is treated below as not logged in.
        String userInfoJson = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getUserLoginInfo();

        // Both start empty, so a user who is not logged in shows an empty userId.
        String userLoginStatus = "";
        String userId = "";

        // Any non-empty JSON counts as logged in, and the userId is then read from the parsed
        // UserAccountInfo.
        if (!TextUtils.isEmpty(userInfoJson)) {
            userLoginStatus = "已登陆";
            UserAccountInfo userAccountInfo = GsonUtils.fromJson(userInfoJson, UserAccountInfo.class);
            // String.valueOf renders the userId field as text, whatever its declared type.
            userId = String.valueOf(userAccountInfo.userId);
        }else {
            userLoginStatus = "未登陆";
        }

        String[] result = new String[userLabels.length];
        result[0] = String.format("%s : %s", userLabels[0], userLoginStatus);
        result[1] = String.format("%s : %s", userLabels[1], userId);
        result[2] = String.format("%s : %s", userLabels[2], getWeCarId());
        // qimei36 comes from the app config held by ServiceConfig, not from the account service.
        result[3] = String.format("%s : %s", userLabels[3], ServiceConfig.getInstance().getAppConfig().getQimei36());


        return result;
    }

    /**
     * Reports the TTS stream type in effect and whether it came from PAL. Both are read live from
     * the adapter's TTS manager on every call.
     */
    @Override
    public String[] getTtsInfo(Context context) {
        ttsInfo = new String[ttsLabels.length];
        // The stream type is converted to text with String.valueOf, so numeric types print as
        // digits.
        ttsInfo[0] = String.valueOf(ServiceManager.getInstance().getAdapterService().getTtsManager().getTtsStreamType());
        ttsInfo[1] = String.valueOf(ServiceManager.getInstance().getAdapterService().getTtsManager().isStreamTypeFromPal());

        // Pairs the two ttsLabels with the two ttsInfo slots in the same order.
        String[] result = new String[ttsLabels.length];
        for (int i = 0; i < ttsLabels.length; ++i) {
            result[i] = String.format("%s : %s", ttsLabels[i], ttsInfo[i]);
        }
        return result;
    }

    /**
     * Reads the stored float under key_value_pip_skew_angle with default 50f and returns it as
     * text, so an unwritten key gives "50.0". Every stored-value getter below follows this getSP
     * pattern: context, key, value class, default.
     */
    @Override
    public String getPipZalneVan() {
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_pip_skew_angle", Float.class, 50f));
    }

    @Override
    public String getLaneGradualRoadAlpha() {
        // Default 0.1f gives "0.1" when the key has never been written.
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_lane_gradual_road_alpha", Float.class, 0.1f));
    }

    /**
     * Passes the value to DebugConfigSettings. Storage and any side effects live there, and this
     * class keeps no copy.
     */
    @Override
    public void setTestSearchPoiPopularityServerValue(String value) {
        DebugConfigSettings.setTestSearchPoiPopularityServerValue(value);
    }

    @Override
    public void setTestSearchPerformInfoSwitch(boolean isOpen) {
        // Switches and server values are written to DebugConfigSettings only. Nothing here
        // validates the input.
        DebugConfigSettings.setTestSearchPerformInfoSwitch(isOpen);
    }

    @Override
    public boolean isDebugModeSwitch() {
        // Nothing is cached locally. Every call asks DebugConfigSettings again.
        return DebugConfigSettings.isDebugModeSwitch();
    }

    @Override
    public String getSkyServer() {
        // Returned exactly as DebugConfigSettings holds it, with no default applied here.
        return DebugConfigSettings.getSkyServer();
    }

    @Override
    public void setTeamVoteSwitch(boolean value) {
        DebugConfigSettings.setTeamVoteSwitch(value);
    }

    @Override
    public void setShowDebugInfoOnMap(boolean showDebugInfoOnMap) {
        DebugConfigSettings.setShowDebugInfoOnMap(showDebugInfoOnMap);
    }

    @Override
    public void setOverlayTestServer(String overlayTestServer) {
        DebugConfigSettings.setOverlayTestServer(overlayTestServer);
    }

    @Override
    public void setLongLinkSwitch(boolean longLinkSwitch) {
        DebugConfigSettings.setLongLinkSwitch(longLinkSwitch);
    }

    /**
     * Saves through AppUtils2, while getAccountEnv reads through AccountUtils. The context
     * argument is not used here.
     */
    @Override
    public void saveAccountEnv(Context context, int accountEnv) {
        AppUtils2.saveAccountEnv(accountEnv);
    }

    @Override
    public String getTestOnlineFeatureServer() {
        return DebugConfigSettings.getTestOnlineFeatureServer();
    }

    @Override
    public boolean isOverlayResourceSwitchOff() {
        // Stored as an int where 0 means off. The default 1 keeps this false until 0 is written.
        return (int) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_overlay_resource_switch", Integer.class, 1) == 0;
    }

    @Override
    public boolean isFlowLightStatusOn() {
        // Default true: flow light counts as on until setFlowLightStatus(false) writes this key.
        return (Boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_flow_light_status", Boolean.class, Boolean.TRUE);
    }

    @Override
    public String getTestOneMapServer() {
        return DebugConfigSettings.getTestOneMapServer();
    }

    @Override
    public boolean isVeryClear() {
        // Simple pass-through read from DebugConfigSettings.
        return DebugConfigSettings.isVeryClear();
    }

    @Override
    public boolean isTeamPinSwitch() {
        return DebugConfigSettings.isTeamPinSwitch();
    }

    @Override
    public void setEvveNexServerUrl(String evveNexServerUrl) {
        DebugConfigSettings.setEvveNexServerUrl(evveNexServerUrl);
    }

    @Override
    public String getHdMapServer() {
        return DebugConfigSettings.getHdMapServer();
    }

    @Override
    public void setEnlargeMapAntialiasOn(boolean enlargeMapAntialiasOn) {
        DebugConfigSettings.setEnlargeMapAntialiasOn(enlargeMapAntialiasOn);
    }

    @Override
    public boolean isLocatorSizeNaviSdOn() {
        // Each locator size mode has a boolean switch like this one, defaulting to false, beside a
        // stored size value such as the one getLocatorNaviSd returns.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_locator_size_navi_sd", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isTestOneMapServer() {
        return DebugConfigSettings.isTestOneMapServer();
    }

    @Override
    public boolean isPipZalneVanSwitchOn() {
        // Switch for the PiP skew angle that getPipZalneVan reports. It defaults to false.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_pip_skew_angle", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getUserFeedbackServer() {
        return DebugConfigSettings.getUserFeedbackServer();
    }

    @Override
    public String getTestTrafficServer() {
        return DebugConfigSettings.getTestTrafficServer();
    }

    @Override
    public boolean isTestSearchRecommendDestServer() {
        return DebugConfigSettings.isTestSearchRecommendDestServer();
    }

    @Override
    public void setTestStylizationModelSwitch(boolean isTestStylizationModelSwitch) {
        DebugConfigSettings.setTestStylizationModelSwitch(isTestStylizationModelSwitch);
    }

    /**
     * The context is passed through unchanged to AccountUtils, which supplies the value.
     */
    @Override
    public int getAccountEnv(Context context) {
        return AccountUtils.getAccountEnv(context);
    }

    @Override
    public String getTestSearchByRouteServer() {
        return DebugConfigSettings.getTestSearchByRouteServer();
    }

    @Override
    public void setTestSearchByPosSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchByPosSwitch(isOpen);
    }

    @Override
    public boolean isOverlaySwitch() {
        return DebugConfigSettings.isOverlaySwitch();
    }

    @Override
    public void setMobileConnectServer(String mobileConnectServer) {
        DebugConfigSettings.setMobileConnectServer(mobileConnectServer);
    }

    @Override
    public void setItinerarySwitch(boolean itinerarySwitch) {
        DebugConfigSettings.setItinerarySwitch(itinerarySwitch);
    }

    @Override
    public void setTestPanguServerSwitch(boolean testPanguServerSwitch) {
        DebugConfigSettings.setTestPanguServerSwitch(testPanguServerSwitch);
    }

    @Override
    public boolean isItinerarySwitch() {
        return DebugConfigSettings.isItinerarySwitch();
    }

    @Override
    public boolean isFendaRenFovSwitch() {
        return DebugConfigSettings.isFendaRenFovSwitch();
    }

    @Override
    public String getHiddenDistanceIntersection() {
        // Stored as an int. The default 200 yields "200".
        return String.valueOf((int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_hidden_distance_intersection", Integer.class, 200));
    }

    @Override
    public boolean isVehicleLogoSwitch() {
        return DebugConfigSettings.isVehicleLogoSwitch();
    }

    @Override
    public void setTestTrafficLightServer(boolean testTrafficLightServer) {
        DebugConfigSettings.setTestTrafficLightServer(testTrafficLightServer);
    }

    @Override
    public void setOpenedScaleLevel(boolean isOpened) {
        DebugConfigSettings.setOpenedScaleLevel(isOpened);
    }

    @Override
    public String getAreaLineLength() {
        // Stored as an int. The default 300 yields "300".
        return String.valueOf((int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_area_line_length", Integer.class, 300));
    }

    @Override
    public void setTestSearchByNameSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchByNameSwitch(isOpen);
    }

    @Override
    public void setTestTdbEnv(int value) {
        DebugConfigSettings.setTestTdbEnv(value);
    }

    @Override
    public boolean isPipXOffsetOn() {
        // Switch for the PiP X offset that getPipXOffset reports. It defaults to false.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_pip_x_offset", Boolean.class, Boolean.FALSE);
    }

    @Override
    public void setOverlaySwitch(boolean overlaySwitch) {
        DebugConfigSettings.setOverlaySwitch(overlaySwitch);
    }

    @Override
    public boolean isTestIndoorSwitch() {
        return DebugConfigSettings.isTestIndoorSwitch();
    }

    @Override
    public boolean isTestSearchWeatherServer() {
        return DebugConfigSettings.isTestSearchWeatherServer();
    }

    @Override
    public boolean isTestLaneGradual() {
        return DebugConfigSettings.isTestLaneGradual();
    }

    @Override
    public void setTestOnlineFeatureSwitch(boolean testOnlineFeatureSwitch) {
        DebugConfigSettings.setTestOnlineFeatureSwitch(testOnlineFeatureSwitch);
    }

    @Override
    public String getLaneGradualFenceAlpha() {
        // Default 0.2f gives "0.2".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_lane_gradual_fence_alpha", Float.class, 0.2f));
    }

    @Override
    public boolean isPipFpsOn() {
        // Switch for the PiP frame rate that getPipFps reports. It defaults to false.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_pip_fps", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isTestSearchByPosServer() {
        return DebugConfigSettings.isTestSearchByPosServer();
    }

    @Override
    public boolean isLocationReportSwitch() {
        return DebugConfigSettings.isLocationReportSwitch();
    }

    @Override
    public void setFendaRenFovSwitch(boolean fovSwitch) {
        DebugConfigSettings.setFendaRenFovSwitch(fovSwitch);
    }

    @Override
    public boolean isGuideLineGoThroughCross() {
        // Defaults to true, unlike most switches read from local storage here.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_guide_line_go_through_cross", Boolean.class, Boolean.TRUE);
    }

    @Override
    public String getLocatorSizeMain() {
        // Float default 22.0f, formatted as "22.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_main", Float.class, 22.0f));
    }

    @Override
    public String getBillboardServerUrl() {
        return DebugConfigSettings.getBillboardServerUrl();
    }

    @Override
    public boolean isTestTrafficSwitch() {
        return DebugConfigSettings.isTestTrafficSwitch();
    }

    @Override
    public String getTestSearchBatchRichInfoServer() {
        return DebugConfigSettings.getTestSearchBatchRichInfoServer();
    }

    @Override
    public String getTestPanguServer() {
        return DebugConfigSettings.getTestPanguServer();
    }

    @Override
    public void setTestSearchSuggestionServerValue(String value) {
        DebugConfigSettings.setTestSearchSuggestionServerValue(value);
    }

    @Override
    public boolean isCarLogoWrapAngleOn() {
        // Defaults to true, paired with the angle that getCarLogoWrapAngle reports.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_car_logo_wrap_angle", Boolean.class, Boolean.TRUE);
    }

    @Override
    public int getOpenOneMapServer() {
        // Returns an int mode rather than a boolean. setOpenOneMapServer writes the same value.
        return DebugConfigSettings.getOpenOneMapServer();
    }

    @Override
    public boolean isTestSearchSuggestionServer() {
        return DebugConfigSettings.isTestSearchSuggestionServer();
    }

    @Override
    public boolean isMobileConnectSwitch() {
        return DebugConfigSettings.isMobileConnectSwitch();
    }

    @Override
    public void setSavePlanServer(String value) {
        DebugConfigSettings.setSavePlanServer(value);
    }

    @Override
    public boolean isEnableLaneGradual() {
        // Lane gradual defaults to on. Its alpha values come from the getLaneGradual*Alpha
        // getters.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_lane_gradual", Boolean.class, Boolean.TRUE);
    }

    @Override
    public boolean isLocatorSizeIndoorOn() {
        // Indoor locator size switch, defaulting to false, paired with getLocatorSizeIndoor.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_locator_size_indoor", Boolean.class, Boolean.FALSE);
    }

    @Override
    public void setUserAssetsSwitch(boolean userAssetsSwitch) {
        DebugConfigSettings.setUserAssetsSwitch(userAssetsSwitch);
    }

    @Override
    public void setTestSearchBatchRichInfoSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchBatchRichInfoSwitch(isOpen);
    }

    @Override
    public void setTestSearchWeatherServerValue(String value) {
        DebugConfigSettings.setTestSearchWeatherServerValue(value);
    }

    @Override
    public boolean isFendaRenAutoScale() {
        return DebugConfigSettings.isFendaRenAutoScale();
    }

    @Override
    public boolean isTestTrafficLightServer() {
        return DebugConfigSettings.isTestTrafficLightServer();
    }

    @Override
    public boolean isGroupServiceSwitch() {
        return DebugConfigSettings.isGroupServiceSwitch();
    }

    @Override
    public void setTestSearchByIdSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchByIdSwitch(isOpen);
    }

    @Override
    public void setIndexIdOfParkInDebugMode(String value) {
        DebugConfigSettings.setIndexIdOfParkInDebugMode(value);
    }

    @Override
    public void setVehicleLogoServer(String server) {
        DebugConfigSettings.setVehicleLogoServer(server);
    }

    @Override
    public void setShowNerdDebugOverlay(boolean showNerdDebugOverlay) {
        DebugConfigSettings.setShowNerdDebugOverlay(showNerdDebugOverlay);
    }

    @Override
    public boolean isGuideAreaStrokeWidthEnabled() {
        // Enables the stroke width that getGuideAreaStrokeWidth reports. It defaults to false.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_config_guide_area_stroke_width", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getPipXOffset() {
        // Default 0f gives "0.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_pip_x_offset", Float.class, 0f));
    }

    @Override
    public void setUserCenterSwitch(boolean userCenterSwitch) {
        DebugConfigSettings.setUserCenterSwitch(userCenterSwitch);
    }

    @Override
    public void setPanguDataEnv(boolean panguDataEnv) {
        // Writes to UserSettings rather than DebugConfigSettings. isPanguDataEnv reads it back.
        UserSettings.setPanguDataEnv(panguDataEnv);
    }

    @Override
    public String getOverlayTestServer() {
        return DebugConfigSettings.getOverlayTestServer();
    }

    @Override
    public String getCloudControlTestUrl() {
        return DebugConfigSettings.getCloudControlTestUrl();
    }

    @Override
    public void setUserFeedbackServer(String userFeedbackServer) {
        DebugConfigSettings.setUserFeedbackServer(userFeedbackServer);
    }

    @Override
    public void setTestOneMapServer(String server) {
        DebugConfigSettings.setTestOneMapServer(server);
    }

    @Override
    public void setTestSkySwitch(boolean isOpen) {
        DebugConfigSettings.setTestSkySwitch(isOpen);
    }

    @Override
    public boolean isTestSearchPoiParkInfoServer() {
        return DebugConfigSettings.isTestSearchPoiParkInfoServer();
    }

    @Override
    public boolean isCloudControlTestEnvEnable() {
        return DebugConfigSettings.isCloudControlTestEnvEnable();
    }

    @Override
    public void setUserAssetsServer(String userAssetsServer) {
        DebugConfigSettings.setUserAssetsServer(userAssetsServer);
    }

    @Override
    public String getItineraryServer() {
        return DebugConfigSettings.getItineraryServer();
    }

    @Override
    public String getLocatorSizeCruiseSd() {
        // Float default 22.0f, shown as "22.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_cruise_sd", Float.class, 22.0f));
    }

    @Override
    public boolean isTrajectorySwitch() {
        return DebugConfigSettings.isTrajectorySwitch();
    }

    @Override
    public void setTestNerdServer(boolean isTestNerdServer) {
        DebugConfigSettings.setTestNerdServer(isTestNerdServer);
    }

    @Override
    public boolean isSphereMapResourceOff() {
        // Stored as an int where 0 means off. The default 1 keeps this false.
        return (int) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_sphere_map_resource_switch", Integer.class, 1) == 0;
    }

    @Override
    public void setFendaRenAutoScale(boolean isFendaRenAutoScale) {
        DebugConfigSettings.setFendaRenAutoScale(isFendaRenAutoScale);
    }

    @Override
    public String getMobileConnectServer() {
        return DebugConfigSettings.getMobileConnectServer();
    }

    @Override
    public String getPipScaleLevel() {
        // Float default 18.4f, shown as "18.4".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_pip_scale_level", Float.class, 18.4f));
    }

    @Override
    public String getCarLogoWrapAngle() {
        // Float default 5.0f, shown as "5.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_car_logo_wrap_angle", Float.class, 5.0f));
    }

    @Override
    public void setTestBillboardServer(boolean testBillboardServer) {
        DebugConfigSettings.setTestBillboardServer(testBillboardServer);
    }

    @Override
    public String getTestSearchDistrictByPosServer() {
        return DebugConfigSettings.getTestSearchDistrictByPosServer();
    }

    @Override
    public boolean isEnlargeAreaLineLengthSwitch() {
        // Enables the length that getAreaLineLength reports. It defaults to false.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_config_area_line_length", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getTestStylizationModelServer() {
        return DebugConfigSettings.getTestStylizationModelServer();
    }

    @Override
    public void setCloudControlTestUrl(String cloudControlTestUrl) {
        DebugConfigSettings.setCloudControlTestUrl(cloudControlTestUrl);
    }

    @Override
    public String getUserAssetsServer() {
        return DebugConfigSettings.getUserAssetsServer();
    }

    @Override
    public boolean isTestSkySwitch() {
        return DebugConfigSettings.isTestSkySwitch();
    }

    @Override
    public void setAiSwitch(boolean state) {
        DebugConfigSettings.setAiSwitch(state);
    }

    @Override
    public String getTestCloseRoadServer() {
        return DebugConfigSettings.getTestCloseRoadServer();
    }

    @Override
    public void setTestSearchPerformInfoServerValue(String value) {
        DebugConfigSettings.setTestSearchPerformInfoServerValue(value);
    }

    @Override
    public void setTestSearchPoiPopularitySwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchPoiPopularitySwitch(isOpen);
    }

    @Override
    public void setTestSearchByIdServerValue(String value) {
        DebugConfigSettings.setTestSearchByIdServerValue(value);
    }

    @Override
    public boolean isTestOfflineConfigServerSwitch() {
        return DebugConfigSettings.isTestOfflineConfigServerSwitch();
    }

    @Override
    public boolean isUserAssetsSwitch() {
        return DebugConfigSettings.isUserAssetsSwitch();
    }

    @Override
    public String getTestSearchPoiPopularityServer() {
        return DebugConfigSettings.getTestSearchPoiPopularityServer();
    }

    @Override
    public void setTrajectorySwitch(boolean on) {
        DebugConfigSettings.setTrajectorySwitch(on);
    }

    @Override
    public boolean isOverlayReqModeDebug() {
        // Defaults to false. getOverlayReqMode holds the stored mode value used with it.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_overlay_req_mode_debug", Boolean.class, Boolean.FALSE);
    }

    @Override
    public void setCustomVoiceSwitch(boolean customVoiceSwitch) {
        DebugConfigSettings.setCustomVoiceSwitch(customVoiceSwitch);
    }

    @Override
    public boolean isTestMapConfigServerSwitch() {
        return DebugConfigSettings.isTestMapConfigServerSwitch();
    }

    @Override
    public boolean isTeamVoteSwitch() {
        return DebugConfigSettings.isTeamVoteSwitch();
    }

    @Override
    public boolean isLocatorSizeNaviHdOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_locator_size_navi_hd", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getEvveNexServerUrl() {
        return DebugConfigSettings.getEvveNexServerUrl();
    }

    @Override
    public boolean isGuideAreaLevelOn() {
        // Defaults to false, paired with the level that getGuideAreaLevel reports.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_guide_area_level", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isOpenedScaleLevel() {
        return DebugConfigSettings.isOpenedScaleLevel();
    }

    @Override
    public void setCalculateDebugInfo(String debugInfo) {
        DebugConfigSettings.setCalculateDebugInfo(debugInfo);
    }

    @Override
    public void setCloudControlTestEnvEnable(boolean enable) {
        DebugConfigSettings.setCloudControlTestEnvEnable(enable);
    }

    @Override
    public void setL4Switch(boolean enable) {
        DebugConfigSettings.setL4Switch(enable);
    }

    @Override
    public boolean isParkWalkArrowSpaceOn() {
        // Enables the spacing that getParkWalkArrowSpace reports. It defaults to false.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_config_park_walk_arrow_space", Boolean.class, Boolean.FALSE);
    }

    @Override
    public void setMobileConnectSwitch(boolean mobileConnectSwitch) {
        DebugConfigSettings.setMobileConnectSwitch(mobileConnectSwitch);
    }

    @Override
    public boolean isSkyBoxResourceOff() {
        // Stored as an int: 0 means off and the default 1 keeps this false.
        return (int) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_sky_box_resource_switch", Integer.class, 1) == 0;
    }

    @Override
    public boolean isTestSearchDynamicInfoByIdsServer() {
        return DebugConfigSettings.isTestSearchDynamicInfoByIdsServer();
    }

    @Override
    public void enableDebugLog(boolean enable) {
        DebugConfigSettings.enableDebugLog(enable);
    }

    @Override
    public void setTestSearchByRouteSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchByRouteSwitch(isOpen);
    }

    @Override
    public void setFendaRenScaleDebugInfo(boolean isDebugInfo) {
        DebugConfigSettings.setFendaRenScaleDebugInfo(isDebugInfo);
    }

    @Override
    public String getCalculateDebugInfo() {
        return DebugConfigSettings.getCalculateDebugInfo();
    }

    @Override
    public String getLocatorSizeAdlaneSd() {
        // Float default 19.3f, shown as "19.3".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_adlane_sd", Float.class, 19.3f));
    }

    @Override
    public void setTestCalculateServer(boolean testCalculateServer) {
        DebugConfigSettings.setTestCalculateServer(testCalculateServer);
    }

    @Override
    public boolean isShowNerdDebugOverlay() {
        return DebugConfigSettings.isShowNerdDebugOverlay();
    }

    @Override
    public String getUserCenterServer() {
        return DebugConfigSettings.getUserCenterServer();
    }

    @Override
    public boolean isUserFeedbackSwitch() {
        return DebugConfigSettings.isUserFeedbackSwitch();
    }

    @Override
    public String getPipYOffset() {
        // Default 0f gives "0.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_pip_y_offset", Float.class, 0f));
    }

    @Override
    public String getRecommendTextBufferDistance() {
        // Int default 20 gives "20".
        return String.valueOf((int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_recommend_text_buffer_distance", Integer.class, 20));
    }

    @Override
    public boolean isTestSearchByRouteServer() {
        return DebugConfigSettings.isTestSearchByRouteServer();
    }

    @Override
    public String getGuideAreaLevel() {
        // Int default -1 gives "-1" when the key is unset.
        return String.valueOf((int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_guide_area_level", Integer.class, -1));
    }

    @Override
    public boolean isDisplayDebugSwitch() {
        return DebugConfigSettings.isDisplayDebugSwitch();
    }

    @Override
    public String getLocatorSizeTunnelHd() {
        // Float default 20.3f, shown as "20.3".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_tunnel_hd", Float.class, 20.3f));
    }

    @Override
    public void setTestSearchWeatherInfoSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchWeatherInfoSwitch(isOpen);
    }

    @Override
    public boolean isTeamPinServer() {
        return DebugConfigSettings.isTeamPinSwitch();
    }

    @Override
    public boolean isTestSearchDistrictByPosServer() {
        return DebugConfigSettings.isTestSearchDistrictByPosServer();
    }

    @Override
    public void setSavePlanSwitch(boolean isOpen) {
        DebugConfigSettings.setSavePlanSwitch(isOpen);
    }

    @Override
    public void setTestSearchRecommendDestSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchRecommendDestSwitch(isOpen);
    }

    @Override
    public void setGradualStatusOn(boolean open) {
        // Writes with the AppUtils2 app context, the same context isGradualStatusOn reads with.
        LocalDataStoreUtils.putSP(AppUtils2.getAppContext(), "key_switch_gradual_status", open);
    }

    @Override
    public void setTestSearchPoiParkInfoServerValue(String value) {
        DebugConfigSettings.setTestSearchPoiParkInfoServerValue(value);
    }

    @Override
    public String getTestSearchPerformInfoServer() {
        return DebugConfigSettings.getTestSearchPerformInfoServer();
    }

    @Override
    public boolean isTestOnlineFeatureSwitch() {
        return DebugConfigSettings.isTestOnlineFeatureSwitch();
    }

    @Override
    public boolean isEnableRecommendTextFadeSpeed() {
        // Enables the speed that getRecommendTextFadeSpeed reports. It defaults to false.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_config_recommend_text_fade_speed", Boolean.class, Boolean.FALSE);
    }

    @Override
    public void setCalculateServer(String server) {
        DebugConfigSettings.setCalculateServer(server);
    }

    @Override
    public void setTestOneMapServerSwitch(boolean isOpen) {
        DebugConfigSettings.setTestOneMapServerSwitch(isOpen);
    }

    @Override
    public void setTestSearchByNameServerValue(String value) {
        DebugConfigSettings.setTestSearchByNameServerValue(value);
    }

    @Override
    public boolean isShowDebugInfoOnMap() {
        return DebugConfigSettings.isShowDebugInfoOnMap();
    }

    @Override
    public boolean isEnableCityLane() {
        // Defaults to true when never written.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_city_lane", Boolean.class, Boolean.TRUE);
    }

    @Override
    public String getTileServer() {
        return DebugConfigSettings.getTileServer();
    }

    @Override
    public boolean isEnlargeMapCornerOn() {
        return DebugConfigSettings.isEnlargeMapCornerOn();
    }

    @Override
    public String getLaneGradualElemAlpha() {
        // Default 0f gives "0.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_lane_gradual_elem_alpha", Float.class, 0f));
    }

    @Override
    public boolean isL4Switch() {
        return DebugConfigSettings.isL4Switch();
    }

    @Override
    public String getPipFps() {
        // Int default 15 gives "15".
        return String.valueOf((int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_pip_fps", Integer.class, 15));
    }

    @Override
    public String getL4TestServer() {
        return DebugConfigSettings.getL4TestServer();
    }

    @Override
    public String getTestSearchByPosServer() {
        return DebugConfigSettings.getTestSearchByPosServer();
    }

    @Override
    public boolean isTestBillboardServer() {
        return DebugConfigSettings.isTestBillboardServer();
    }

    @Override
    public void setTestTrafficServer(String value) {
        DebugConfigSettings.setTestTrafficServer(value);
    }

    @Override
    public String getGroupServiceServer() {
        return DebugConfigSettings.getGroupServiceServer();
    }

    @Override
    public boolean isFendaRenScaleDebugInfo() {
        return DebugConfigSettings.isFendaRenScaleDebugInfo();
    }

    @Override
    public boolean isCustomVoiceSwitch() {
        return DebugConfigSettings.isCustomVoiceSwitch();
    }

    @Override
    public void setEnlargeMapCornerOn(boolean enlargeMapCornerOn) {
        DebugConfigSettings.setEnlargeMapCornerOn(enlargeMapCornerOn);
    }

    @Override
    public boolean isEnableHiddenDistanceIntersection() {
        // Enables the distance that getHiddenDistanceIntersection reports. It defaults to false.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_config_hidden_distance_intersection", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isForceLocationTrans2Indoor() {
        return DebugConfigSettings.isForceLocationTrans2Indoor();
    }

    @Override
    public void setTestSearchNearbyServerValue(String value) {
        DebugConfigSettings.setTestSearchNearbyServerValue(value);
    }

    @Override
    public String getGuideAreaStrokeWidth() {
        // Default 0f gives "0.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_guide_area_stroke_width", Float.class, 0f));
    }

    @Override
    public boolean isLocatorSizeMainOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_locator_size_main", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isTestPanguChannel() {
        return DebugConfigSettings.isTestPanguChannel();
    }

    @Override
    public void setSkyServer(String server) {
        DebugConfigSettings.setSkyServer(server);
    }

    @Override
    public void setL4TestServer(String url) {
        DebugConfigSettings.setL4TestServer(url);
    }

    @Override
    public void setEnableShadow(boolean enable) {
        // Once this key exists, isEnableShadow stops consulting map_status_config and returns the
        // stored value.
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_switch_shadow", enable);
    }

    @Override
    public String getRecommendTextDistance() {
        // Int default 15 gives "15".
        return String.valueOf((int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_recommend_text_distance", Integer.class, 15));
    }

    @Override
    public void setTestOfflineConfigServer(String server) {
        DebugConfigSettings.setTestOfflineConfigServer(server);
    }

    @Override
    public void setBillboardServerUrl(String billboardServerUrl) {
        DebugConfigSettings.setBillboardServerUrl(billboardServerUrl);
    }

    @Override
    public String getLocatorChangeTime() {
        // Float default 3.0f, shown as "3.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_change_time", Float.class, 3.0f));
    }

    @Override
    public boolean isSatelliteRouteListOn() {
        // When nothing is stored, the default comes from the feature config's satellite debug
        // flag, and that flag is read on every call.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_satellite_routelist", Boolean.class, AppFeatureConfigManager.getInstance().getConfigInfo().isEnableSatelliteDebug());
    }

    @Override
    public void setSollaDorSwitch(boolean isOpen) {
        DebugConfigSettings.setSollaDorSwitch(isOpen);
    }

    @Override
    public boolean isTestNerdServer() {
        return DebugConfigSettings.isTestNerdServer();
    }

    @Override
    public String getCustomVoiceServer() {
        return DebugConfigSettings.getCustomVoiceServer();
    }

    @Override
    public String getTestTrafficLightUrl() {
        return DebugConfigSettings.getTestTrafficLightUrl();
    }

    @Override
    public void setTestLaneGradualServer(String server) {
        DebugConfigSettings.setTestLaneGradualServer(server);
    }

    @Override
    public boolean isGradualStatusOn() {
        // Defaults to true and is read with the same context setGradualStatusOn writes with.
        return (Boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_gradual_status", Boolean.class, Boolean.TRUE);
    }

    @Override
    public boolean isTerrainMainOn() {
        // Terrain in the main view defaults to on, while the navi and route-list terrain switches
        // default to off.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_terrain_main", Boolean.class, Boolean.TRUE);
    }

    @Override
    public boolean isLocatorSizeCruiseHdOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_locator_size_cruise_hd", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isTestCalculateServer() {
        return DebugConfigSettings.isTestCalculateServer();
    }

    @Override
    public void setTestLaneGradual(boolean isTestLaneGradual) {
        DebugConfigSettings.setTestLaneGradual(isTestLaneGradual);
    }

    @Override
    public boolean isTestSearchPerformInfoServer() {
        return DebugConfigSettings.isTestSearchPerformInfoServer();
    }

    @Override
    public void setTestPanguServer(String testPanguServer) {
        DebugConfigSettings.setTestPanguServer(testPanguServer);
    }

    @Override
    public String getLocatorNaviSd() {
        // Float default 22.0f, shown as "22.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_navi_sd", Float.class, 22.0f));
    }

    @Override
    public void setUserFeedbackSwitch(boolean userFeedbackSwitch) {
        DebugConfigSettings.setUserFeedbackSwitch(userFeedbackSwitch);
    }

    @Override
    public void setTestMapConfigServer(String testMapConfigServer) {
        DebugConfigSettings.setTestMapConfigServer(testMapConfigServer);
    }

    @Override
    public boolean isTestEvveNexServer() {
        return DebugConfigSettings.isTestEvveNexServer();
    }

    @Override
    public String getTestMapConfigServer() {
        return DebugConfigSettings.getTestMapConfigServer();
    }

    @Override
    public boolean isPanguDataEnv() {
        // Reads the UserSettings value that setPanguDataEnv writes.
        return UserSettings.isPanguDataEnv();
    }

    @Override
    public String getTestSearchNearbyServer() {
        return DebugConfigSettings.getTestSearchNearbyServer();
    }

    @Override
    public void setTeamVoteServer(String value) {
        DebugConfigSettings.setTeamVoteServer(value);
    }

    @Override
    public String getTeamPinServer() {
        return DebugConfigSettings.getTeamPinServer();
    }

    @Override
    public void setTestIndoorServer(String server) {
        DebugConfigSettings.setTestIndoorServer(server);
    }

    @Override
    public void setForceLocationTrans2Indoor(boolean enable) {
        DebugConfigSettings.setForceLocationTrans2Indoor(enable);
    }

    @Override
    public boolean isShowGuideLineMode() {
        // Read before the stored value so it can serve as the default. An unwritten key therefore
        // follows the scene manager's current mode.
        boolean defaultValue = NaviSceneManager.getInstance().isShowGuideLineMode();
        return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_show_guide_line_mode", Boolean.class, defaultValue);
    }

    @Override
    public void setHdMapServer(String server) {
        DebugConfigSettings.setHdMapServer(server);
    }

    @Override
    public boolean isPipScaleLevelOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_pip_scale_level", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getRecommendTextFadeSpeed() {
        // Float default 1.0f, shown as "1.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_recommend_text_fade_speed", Float.class, 1.0f));
    }

    @Override
    public String getCalculateServer() {
        return DebugConfigSettings.getCalculateServer();
    }

    @Override
    public boolean isLaneGuideEnabled() {
        // Parses the app_performance_config entry on every call. The lane guide flag sits under
        // its feature performance section.
        AppPerformanceConfig appPerformanceConfig = EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        return appPerformanceConfig.getFeaturePerformance().isLaneGuideEnabled();
    }

    @Override
    public void setTestEvveNexServer(boolean isOpen) {
        DebugConfigSettings.setTestEvveNexServer(isOpen);
    }

    @Override
    public boolean isDataEnvSwitch() {
        return DebugConfigSettings.isDataEnvSwitch();
    }

    @Override
    public void setUserCenterServer(String userCenterServer) {
        DebugConfigSettings.setUserCenterServer(userCenterServer);
    }

    @Override
    public void setGreenWaveTestUrl(String greenWaveTestUrl){
        DebugConfigSettings.setGreenWaveTestUrl(greenWaveTestUrl);
    }

    @Override
    public void setTestSearchByPosServerValue(String value) {
        DebugConfigSettings.setTestSearchByPosServerValue(value);
    }

    @Override
    public void setTestSearchPoiParkInfoSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchPoiParkInfoSwitch(isOpen);
    }

    @Override
    public boolean isTestCloseRoadSwitch() {
        return DebugConfigSettings.isTestCloseRoadSwitch();
    }

    @Override
    public boolean isTestSearchPoiPopularityServer() {
        return DebugConfigSettings.isTestSearchPoiPopularityServer();
    }

    @Override
    public boolean isCompassWrapAngleOn() {
        // Defaults to true, paired with the angle that getCompassWrapAngle reports.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_compass_wrap_angle", Boolean.class, Boolean.TRUE);
    }

    @Override
    public boolean isEnableTurnBubble() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_turn_bubble", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getGreenWaveTestUrl(){
        return DebugConfigSettings.getGreenWaveTestUrl();
    }

    @Override
    public void setTestSearchSuggestionSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchSuggestionSwitch(isOpen);
    }

    @Override
    public void setTestSearchDynamicInfoByIdsSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchDynamicInfoByIdsSwitch(isOpen);
    }

    @Override
    public void setTestSearchNearbySwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchNearbySwitch(isOpen);
    }

    @Override
    public String getLocatorSizeIndoor() {
        // Float default 20.5f, shown as "20.5".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_indoor", Float.class, 20.5f));
    }

    @Override
    public boolean isLocatorSizeAdlaneSdOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_locator_size_adlane_sd", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getTestSearchRecommendDestServer() {
        return DebugConfigSettings.getTestSearchRecommendDestServer();
    }

    @Override
    public void setTBArrowDisableScale(boolean disable) {
        // Written with the AppUtils2 context. isTBArrowDisableScale reads it back with the same
        // context.
        LocalDataStoreUtils.putSP(AppUtils2.getAppContext(), "key_switch_tb_arrow_disable_scale", disable);
    }

    @Override
    public void setTileServer(String server) {
        DebugConfigSettings.setTileServer(server);
    }

    @Override
    public void setTestCloseRoadServer(String value) {
        DebugConfigSettings.setTestCloseRoadServer(value);
    }

    @Override
    public void setNioLogcatOutput(boolean enable) {
        // Written with the ContextHolder context. isNioLogcatOutputOn reads it back with the same
        // context.
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_switch_nio_logcat_output", enable);
    }

    @Override
    public void setTestCloseRoadSwitch(boolean value) {
        DebugConfigSettings.setTestCloseRoadSwitch(value);
    }

    @Override
    public boolean isUserCenterSwitch() {
        return DebugConfigSettings.isUserCenterSwitch();
    }

    @Override
    public boolean isRecommendTextBufferEnabled() {
        // Enables the distance that getRecommendTextBufferDistance reports. It defaults to false.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_config_recommend_text_buffer_distance", Boolean.class, Boolean.FALSE);
    }

    @Override
    public void setTestMapConfigServerSwitch(boolean testMapConfigServerSwitch) {
        DebugConfigSettings.setTestMapConfigServerSwitch(testMapConfigServerSwitch);
    }

    @Override
    public boolean isPipYOffsetOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_pip_y_offset", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isRecommendTextDistanceEnabled() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_config_recommend_text_distance", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isAiSwitch() {
        return DebugConfigSettings.isAiSwitch();
    }

    @Override
    public boolean isAreaLineEndGradientEnabled() {
        // Enables the length that getAreaLineEndGradientLength reports. It defaults to false.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_enable_config_area_line_end_gradient_length", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isSavePlanSwitch() {
        return DebugConfigSettings.isSavePlanSwitch();
    }

    @Override
    public boolean isLocatorChangeTimeOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_locator_size_change_time", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getTestSearchByIdServer() {
        return DebugConfigSettings.getTestSearchByIdServer();
    }

    @Override
    public void setTestTrafficLightUrl(String url) {
        DebugConfigSettings.setTestTrafficLightUrl(url);
    }

    @Override
    public String getTeamVoteServer() {
        return DebugConfigSettings.getTeamVoteServer();
    }

    @Override
    public void setTestSearchDynamicInfoByIdsServerValue(String value) {
        DebugConfigSettings.setTestSearchDynamicInfoByIdsServerValue(value);
    }

    @Override
    public void setTestOnlineFeatureServer(String testOnlineFeatureServer) {
        DebugConfigSettings.setTestOnlineFeatureServer(testOnlineFeatureServer);
    }

    @Override
    public void setCustomVoiceServer(String customVoiceServer) {
        DebugConfigSettings.setCustomVoiceServer(customVoiceServer);
    }

    @Override
    public void setTestSearchByRouteServerValue(String value) {
        DebugConfigSettings.setTestSearchByRouteServerValue(value);
    }

    @Override
    public String getLocatorSizeNaviHd() {
        // Float default 19.6f, shown as "19.6".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_navi_hd", Float.class, 19.6f));
    }

    @Override
    public boolean isLocatorSizeAdlaneHdOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_locator_size_adlane_hd", Boolean.class, Boolean.FALSE);
    }

    @Override
    public void setTeamPinServer(String value) {
        DebugConfigSettings.setTeamPinServer(value);
    }

    @Override
    public void setGreenWaveTestServer(boolean isGreenWaveTestServer){
        DebugConfigSettings.setGreenWaveTestServer(isGreenWaveTestServer);
    }

    @Override
    public boolean isTBArrowDisableScale() {
        // Defaults to false until setTBArrowDisableScale(true) writes the key.
        return (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_tb_arrow_disable_scale", Boolean.class, Boolean.FALSE);
    }

    @Override
    public void setTestTrafficSwitch(boolean testTrafficSwitch) {
        DebugConfigSettings.setTestTrafficSwitch(testTrafficSwitch);
    }

    @Override
    public void setGroupServiceSwitch(boolean groupServiceSwitch) {
        DebugConfigSettings.setGroupServiceSwitch(groupServiceSwitch);
    }

    @Override
    public boolean isNioLogcatOutputOn() {
        // Defaults to false until setNioLogcatOutput(true) writes the key.
        return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_nio_logcat_output", Boolean.class, Boolean.FALSE);
    }

    @Override
    public void setTestOfflineConfigServerSwitch(boolean testOfflineSwitch) {
        DebugConfigSettings.setTestOfflineConfigServerSwitch(testOfflineSwitch);
    }

    @Override
    public void setTestIndoorSwitch(boolean isTestIndoorSwitch) {
        DebugConfigSettings.setTestIndoorSwitch(isTestIndoorSwitch);
    }

    @Override
    public boolean isTerrainRouteListOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_terrain_routelist", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getAreaLineEndGradientLength() {
        // Int default 100 gives "100".
        int length = (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_area_line_end_gradient_length", Integer.class, 100);
        return String.valueOf(length);
    }

    @Override
    public void setTestSearchBatchRichInfoServerValue(String value) {
        DebugConfigSettings.setTestSearchBatchRichInfoServerValue(value);
    }

    @Override
    public String getPanguChannel() {
        return DebugConfigSettings.getPanguChannel();
    }

    /**
     * The stored choice wins whenever the key exists. Otherwise a config skyShadow of 1 means on.
     * Example: no key with skyShadow 0 gives false, and no key with no config gives true through
     * the default of 1.
     */
    @Override
    public boolean isEnableShadow() {
        // 未保存过开关时使用地图状态配置中的值
        if (LocalDataStoreUtils.contains("key_switch_shadow")) {
            return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_shadow", Boolean.class, Boolean.TRUE);
        }
        return getShadowSwitchFromConfig() == 1;
    }

    @Override
    public String getTestSearchPoiParkInfoServer() {
        return DebugConfigSettings.getTestSearchPoiParkInfoServer();
    }

    @Override
    public void setTeamPinSwitch(boolean value) {
        DebugConfigSettings.setTeamPinSwitch(value);
    }

    @Override
    public int getTestTdbEnv() {
        return DebugConfigSettings.getTestTdbEnv();
    }

    @Override
    public void setTestSearchDistrictByPosServerValue(String value) {
        DebugConfigSettings.setTestSearchDistrictByPosServerValue(value);
    }

    @Override
    public boolean isLongLinkSwitch() {
        return DebugConfigSettings.isLongLinkSwitch();
    }

    @Override
    public void setLocationReportSwitch(boolean value) {
        DebugConfigSettings.setLocationReportSwitch(value);
    }

    @Override
    public boolean isLocatorSizeTunnelHdOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_locator_size_tunnel_hd", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getLocatorSizeAdlaneHd() {
        // Float default 20.2f, shown as "20.2".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_adlane_hd", Float.class, 20.2f));
    }

    @Override
    public String getCompassWrapAngle() {
        // Float default 20.0f, shown as "20.0".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_compass_wrap_angle", Float.class, 20.0f));
    }

    @Override
    public String getSavePlanServer() {
        return DebugConfigSettings.getSavePlanServer();
    }

    @Override
    public boolean isSatelliteNaviOn() {
        // As with the satellite route list, an unwritten key falls back to the feature config's
        // satellite debug flag.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_satellite_navi", Boolean.class, AppFeatureConfigManager.getInstance().getConfigInfo().isEnableSatelliteDebug());
    }

    @Override
    public boolean isTestStylizationModelServer() {
        return DebugConfigSettings.isTestStylizationModelServer();
    }

    @Override
    public void setTrajectoryServer(String value) {
        DebugConfigSettings.setTrajectoryServer(value);
    }

    @Override
    public boolean isOpenGuideAreaSemitrans() {
        return DebugConfigSettings.isOpenGuideAreaSemitrans();
    }

    @Override
    public void setTestSearchDistrictByPosSwitch(boolean isOpen) {
        DebugConfigSettings.setTestSearchDistrictByPosSwitch(isOpen);
    }

    @Override
    public boolean isDisableEnterLane4k() {
        // Defaults to false when never written.
        return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_4k_disable_enter_lane", Boolean.class, Boolean.FALSE);
    }

    @Override
    public void setItineraryServer(String itineraryServer) {
        DebugConfigSettings.setItineraryServer(itineraryServer);
    }

    @Override
    public String getIndexIdOfParkInDebugMode() {
        return DebugConfigSettings.getIndexIdOfParkInDebugMode();
    }

    @Override
    public void setGroupServiceServer(String groupServiceServer) {
        DebugConfigSettings.setGroupServiceServer(groupServiceServer);
    }

    @Override
    public boolean isGreenWaveTestServer(){
        return DebugConfigSettings.isGreenWaveTestServer();
    }

    @Override
    public String getTestLaneGradualServer() {
        return DebugConfigSettings.getTestLaneGradualServer();
    }

    @Override
    public String getTestSearchWeatherServer() {
        return DebugConfigSettings.getTestSearchWeatherServer();
    }

    @Override
    public String getTrajectoryServer() {
        return DebugConfigSettings.getTrajectoryServer();
    }

    @Override
    public boolean isTestPanguServerSwitch() {
        return DebugConfigSettings.isTestPanguServerSwitch();
    }

    @Override
    public void setVehicleLogoSwitch(boolean vehicleLogoOn) {
        DebugConfigSettings.setVehicleLogoSwitch(vehicleLogoOn);
    }

    @Override
    public boolean isDisableRecommendLane() {
        // Defaults to false when never written.
        return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_disable_recommend_lane", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isEnlargeMapAntialiasOn() {
        return DebugConfigSettings.isEnlargeMapAntialiasOn();
    }

    @Override
    public String getTestSearchSuggestionServer() {
        return DebugConfigSettings.getTestSearchSuggestionServer();
    }

    @Override
    public String getTestSearchDynamicInfoByIdsServer() {
        return DebugConfigSettings.getTestSearchDynamicInfoByIdsServer();
    }

    @Override
    public boolean isTestSearchNearbyServer() {
        return DebugConfigSettings.isTestSearchNearbyServer();
    }

    @Override
    public String getTestOfflineConfigServer() {
        return DebugConfigSettings.getTestOfflineConfigServer();
    }

    @Override
    public String getParkWalkArrowSpace() {
        // Int default 25 gives "25".
        return String.valueOf((int) LocalDataStoreUtils.getSP(
                AppUtils2.getAppContext(),
                "key_value_config_park_walk_arrow_space",
                Integer.class,
                25));
    }

    @Override
    public void setFlowLightStatus(boolean enable) {
        // Written with the AppUtils2 context, while isFlowLightStatusOn reads the key with the
        // same context.
        LocalDataStoreUtils.putSP(AppUtils2.getAppContext(), "key_switch_flow_light_status", enable);
    }

    @Override
    public void setTestStylizationModelServer(String server) {
        DebugConfigSettings.setTestStylizationModelServer(server);
    }

    @Override
    public void setOpenOneMapServer(int switchValue) {
        DebugConfigSettings.setOpenOneMapServer(switchValue);
    }

    @Override
    public boolean isTeamVoteServer() {
        return DebugConfigSettings.isTeamVoteSwitch();
    }

    @Override
    public int getOverlayReqMode() {
        // Returned as a raw int, with the fixed default shown when nothing is stored.
        return (int) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_value_overlay_req_mode", Integer.class, 356865);
    }

    @Override
    public String getTestSearchByNameServer() {
        return DebugConfigSettings.getTestSearchByNameServer();
    }

    @Override
    public String getLocatorSizeCruiseHd() {
        // Float default 19.8f, shown as "19.8".
        return String.valueOf((float) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_locator_size_cruise_hd", Float.class, 19.8f));
    }

    @Override
    public void setTestSearchRecommendDestServerValue(String value) {
        DebugConfigSettings.setTestSearchRecommendDestServerValue(value);
    }

    @Override
    public String getVehicleLogoServer() {
        return DebugConfigSettings.getVehicleLogoServer();
    }

    @Override
    public boolean isTestSearchByNameServer() {
        return DebugConfigSettings.isTestSearchByNameServer();
    }

    @Override
    public void setPanguChannel(String panguChannel) {
        DebugConfigSettings.setPanguChannel(panguChannel);
    }

    @Override
    public void setOpenGuideAreaSemitrans(boolean open) {
        DebugConfigSettings.setOpenGuideAreaSemitrans(open);
    }

    @Override
    public boolean isTerrainNaviOn() {
        // Defaults to false when never written.
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_terrain_navi", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isLocatorSizeCruiseSdOn() {
        return (Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_locator_size_cruise_sd", Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getTestIndoorServer() {
        return DebugConfigSettings.getTestIndoorServer();
    }

    @Override
    public boolean isTestSearchByIdServer() {
        return DebugConfigSettings.isTestSearchByIdServer();
    }

    /**
     * Static, so callers need no instance. It returns 1 unless map_status_config is present, and
     * then returns skyShadow as it is, so any value other than 1 makes isEnableShadow report off.
     */
    public static int getShadowSwitchFromConfig() {
        int switchShadow = 1;
        MapStatusConfigInfo mapStatusConfigInfo = ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("map_status_config", MapStatusConfigInfo.class);
        if (mapStatusConfigInfo != null) {
            switchShadow = mapStatusConfigInfo.skyShadow;
            TLog.d(TAG, "getSwitchShadow  from config =" + switchShadow);
        }
        return switchShadow;
    }

    /**
     * Never returns null or empty. A failed connection, a missing account or an empty id all give
     * the fixed text "获取weCarId失败".
     */
    public final String getWeCarId() {

        String weCarId = null;
        // This local variable shadows the field. It holds whatever getAccountApi returned,
        // possibly null.
        IAccountApi accountApi = getAccountApi();
        if (accountApi != null) {
            final WeCarAccount weCarAccount = accountApi.getWeCarAccount();
            if (weCarAccount != null) {
                weCarId = weCarAccount.getWeCarId();
            }
        }

        if (TextUtils.isEmpty(weCarId)) {
            return "获取weCarId失败";
        }
        return weCarId;
    }

    /**
     * getAccountApi must run first because parseDebugInfo reads the accountApi field, not a
     * parameter. Calling parseDebugInfo alone before any connection returns null.
     */
    public final DebugInfo getDebugInfo() {
        getAccountApi();
        return parseDebugInfo();
    }

    /**
     * Lazy connect: while the field is null, asks the framework manager for the "Account" API. It
     * caches the data on success; on failure it logs the description and leaves the field null, so
     * the next call tries again.
     */
    public final IAccountApi getAccountApi() {
        if (accountApi == null) {
            APIResult<IAccountApi> resultType = TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class, null);
            // Only a successful result is stored. A failure never overwrites an interface cached
            // earlier, because this branch runs only while the field is null.
            if (resultType.isSuccess()) {
                TLog.e(TAG, "Connect Account Success");
                accountApi = resultType.data;
            } else {
                TLog.e(TAG, "WeCarAccountManager getRemoteApi Exception：" + resultType.codeDescription());

            }
        }
        return accountApi;

    }

    /**
     * Returns null when the field is null or the JSON is empty. Otherwise it returns the DebugInfo
     * that GsonUtils parsed from the account service's JSON.
     */
    public final DebugInfo parseDebugInfo() {
        DebugInfo debugInfo = null;
        if (accountApi != null) {
            final String debugInfoJson = accountApi.getAccountDebugInfo();
            if (!TextUtils.isEmpty(debugInfoJson)) {
                debugInfo = GsonUtils.fromJson(debugInfoJson, DebugInfo.class);
            }
        }
        return debugInfo;
    }


}
