/*
 * Builds the three text sections of a diagnostics screen: account, version and device. Each
 * section comes back as "label : value" strings, one per label and in label order. The account API
 * is looked up lazily and cached in accountApi. getDebugInfo must fill that cache before
 * fetchDebugInfo runs, because fetchDebugInfo reads only the field. Account and version sections
 * are returned directly. The device section goes to a ResultCallback, which collectDeviceInfo
 * calls on the caller's thread. Every call rebuilds the section's value array from scratch.
 */
package app.loginfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.beacon.event.UserAction;
import com.tencent.lib.taacc.TaaClient;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IDeviceManager;
import com.tencent.navicommon.service.adapter.bean.DeviceInfo;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.DebugInfo;
import com.tencent.taes.remote.api.account.bean.LoginStatus;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.Model;
import com.tencent.taes.remote.api.account.bean.UserInfo;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.util.GsonProvider;
import com.tencent.tsdm.TSDM;

import app.util.ResultCallback;

public class AppInfoModel implements AppInfoProvider {
    /**
     * Each value array is indexed in step with its label array and is replaced on every call of
     * its section method.
     */
    private String[] accountInfoValues;
    private String[] deviceInfoValues;
    private String[] versionInfoValues;
    /**
     * Order matters: getVersionInfo fills indices 0 to 12 by position, and AppInfoPresenter picks
     * entries out of the result by index.
     */
    private String[] versionLabels = new String[]{"App Version", "Machine Type", "Pangu SDK",
            "Location SDK", "TxMap SDK", "TAES SDK", "Beacon SDK", "ARNavi SDK",
            "Taa Http", "Speech Client", "PANGU_VERSION", "TSDM_VERSION", "Singal Plugins Version"};

    /**
     * Seven labels, matched by position to indices 0 to 6 in collectDeviceInfo.
     */
    private String[] deviceLabels = new String[]{"LocalVersion", "RemoteVersion",
            "deviceId", "vehicleId", "channel", "适配模式", "适配包名"};

    /**
     * Eleven labels, matched by position to indices 0 to 10 in getAccountInfo; index 0 goes into
     * the presenter's brief summary.
     */
    private String[] accountLabels = new String[]{"wecarid", "wecarIdResult", "userAccount",
            "appAuthStatus", "accountEnv", "weChatAuthString", "palStatus", "palVersion",
            "palChannel", "palDeviceId", "palVin"};

    /**
     * Stays null after a failed lookup, so the next getAccountApi call tries the framework again.
     */
    private IAccountApi accountApi = null;

    /**
     * Returns the cached API, or asks the framework for "Account" once and caches it only on
     * success. On failure it logs the code description and returns null.
     */
    private IAccountApi getAccountApi() {
        if (accountApi == null) {
            APIResult<IAccountApi> result = TAESFrameworkManager.getInstance()
                    .getApi("Account", IAccountApi.class, null);
            if (result.isSuccess()) {
                TLog.e("LogAppInfoModel", "Connect Account Success");
                accountApi = result.data;
                return accountApi;
            } else {
                TLog.e("LogAppInfoModel", "WeCarAccountManager getRemoteApi Exception："
                        + result.codeDescription());
                return null;
            }
        } else {
            return accountApi;
        }

    }

    /**
     * The getAccountApi result is discarded. The call only ensures accountApi is filled, since
     * fetchDebugInfo would otherwise return null on the first use.
     */
    private DebugInfo getDebugInfo() {
        getAccountApi();
        return fetchDebugInfo();
    }

    /**
     * Returns null when the API is unreachable or has no WeCarAccount; getAccountInfo then
     * substitutes its failure text.
     */
    private String getWeCarId() {
        String wecarid = null;
        IAccountApi api = getAccountApi();
        if (api != null) {
            WeCarAccount weCarAccount = api.getWeCarAccount();
            if (weCarAccount != null) {
                wecarid = weCarAccount.getWeCarId();
            }
        }
        return wecarid;
    }

    /**
     * Returns null when no API is cached or the debug JSON is null or empty; otherwise it returns
     * whatever the JSON parse yields.
     */
    private DebugInfo fetchDebugInfo() {
        DebugInfo debugInfo = null;
        if (accountApi != null) {
            String jsonInfo = accountApi.getAccountDebugInfo();
            if (!TextUtils.isEmpty(jsonInfo)) {
                debugInfo = GsonUtils.fromJson(jsonInfo, DebugInfo.class);
            }
        }
        return debugInfo;
    }


    /**
     * Returns null when no debug info is available, and the presenter treats that as a section
     * that blocks publishing.
     */
    @Override
    public String[] getAccountInfo(Context context) {
        DebugInfo debugInfo = getDebugInfo();
        if (debugInfo == null) {
            return null;
        }
        accountInfoValues = new String[accountLabels.length];
        String wecarid = getWeCarId();
        accountInfoValues[0] = TextUtils.isEmpty(wecarid) ? "获取weCarId失败" : wecarid;
        Model wecarIdResult = debugInfo.getWecarIdResult();
        if (wecarIdResult != null) {
            int status = wecarIdResult.getErrorCode();
            String statusText = String.valueOf(status);
            String info = wecarIdResult.getInfo();
            if (TextUtils.isEmpty(info)) {
                // Only when the server info is empty are these fixed texts used. For example,
                // status 1055 with empty info gets its fixed text, while status 42 leaves info
                // null and the result string reads "信息: null".
                switch (status) {
                    case 3:
                        info = "渠道号或唯一标识参数错误";
                        break;
                    case 163:
                        info = "设备鉴权失败";
                        break;
                    case 1055:
                        info = "渠道号校验失败";
                        break;
                    case 0:
                        info = "获取wecarid成功";
                        break;
                    case -1:
                        info = "未知服务端错误";
                        break;
                }
            }
            String result = "状态: " + statusText + ",信息: " + info;
            accountInfoValues[1] = result;
        } else {
            accountInfoValues[1] = "获取WecarIdResult失败";
        }
        String userAccount = debugInfo.getUserAccount();
        LoginUser loginUser = null;
        LoginStatus loginStatus = null;
        UserInfo userInfo = null;
        // The account string is parsed as LoginUser JSON. If it is null or parses to null,
        // loginStatus and userInfo stay null.
        if (userAccount != null) {
            loginUser = GsonProvider.getInstance().fromJson(userAccount, LoginUser.class);
            if (loginUser != null) {
                loginStatus = loginUser.getLoginStatus();
                userInfo = loginUser.getUserInfo();
            }
        }
        // There are four outcomes: no login status gives the fetch-failed text; a status without a
        // logged-in user gives the not-logged-in text; a logged-in user without UserInfo gives the
        // no-details text; otherwise the nickname and userId are shown.
        String userName = loginStatus != null ? loginStatus.hasLoginUser() ?
                userInfo != null ? "nickName: " + userInfo.getNickname() + ", " + "userId" +
                        " = " + userInfo.getUserid() : "账号登录但无详细信息" : "用户未登录" : "获取用户信息失败";
        accountInfoValues[2] = userName;
        // String.valueOf turns each field into text, so a null object field shows as "null" rather
        // than throwing.
        accountInfoValues[3] = String.valueOf(debugInfo.getAppAuthStatus());
        accountInfoValues[4] = String.valueOf(debugInfo.getAccountEnv());
        accountInfoValues[5] = String.valueOf(debugInfo.getWeChatAuthString());
        accountInfoValues[6] = String.valueOf(debugInfo.getPalStatus());
        accountInfoValues[7] = String.valueOf(debugInfo.getPalVersion());
        accountInfoValues[8] = String.valueOf(debugInfo.getPalChannel());
        accountInfoValues[9] = String.valueOf(debugInfo.getPalDeviceId());
        accountInfoValues[10] = String.valueOf(debugInfo.getPalVin());
        // Joins each label with its value; for example, index 4 becomes "accountEnv : " followed
        // by the environment value.
        String[] values = new String[accountLabels.length];
        for (int i = 0; i < accountLabels.length; i++) {
            values[i] = accountLabels[i] + " : " + accountInfoValues[i];
        }
        return values;
    }


    /**
     * Fills the version array by position: the package versionName (looked up with flags 0), brand
     * plus model, several fixed literals (index 3 empty), and versions read from the SDK
     * singletons.
     */
    @Override
    public String[] getVersionInfo(Context context) {

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionInfoValues = new String[versionLabels.length];
            versionInfoValues[0] = packageInfo.versionName;
            versionInfoValues[1] = Build.BRAND + " " + Build.MODEL;
            versionInfoValues[2] = "4.39.0.0-2000";
            versionInfoValues[3] = "";
            versionInfoValues[4] = "release/V4_deliver_userLovely_260917_ceb538e68b_2026-Sep-4-15:36:39";
            // The result is discarded. The call only tries to connect and cache the account API
            // before the framework version is read.
            getDebugInfo();
            versionInfoValues[5] = TAESFrameworkManager.getInstance().getTAESVersion();
            versionInfoValues[6] = UserAction.getSDKVersion();
            versionInfoValues[7] = "1.0";
            versionInfoValues[8] = TaaClient.gGetVersion();
            versionInfoValues[9] = "4.0.0.114658918";
            versionInfoValues[10] = TSDM.getInstance().getPanguVersion();
            versionInfoValues[11] = "release_V4_deliver_userLovely_260917-4.39.0.0.4da711f.10643958.5295";
            versionInfoValues[12] = ServiceManager.getInstance().getAdapterService().getLocationManager().getLocationSignalPluginInfo();

        } catch (PackageManager.NameNotFoundException e) {
            TLog.e("LogAppInfoModel", "getVersionInfo:", e);
        }
        String[] values = new String[versionLabels.length];
        for (int i = 0; i < versionLabels.length; i++) {
            values[i] = versionLabels[i] + " : " + versionInfoValues[i];
        }
        return values;

    }


    /**
     * Takes the channel, device id and vehicle id from the caller and reads the rest from
     * DeviceInfo. If a read throws, the later entries stay null and print as "null". Only
     * onSuccess is ever invoked here, and only when callback is non-null.
     */
    private void collectDeviceInfo(String channel, String deviceId, String vehicleId,
                                   ResultCallback<String[]> callback) {
        TLog.e("LogAppInfoModel", "onGetDeviceInfo channel=" + channel + ", deviceId=" + deviceId + ", vehicleId=" + vehicleId);
        try {
            deviceInfoValues = new String[deviceLabels.length];
            IDeviceManager deviceManager = ServiceManager.getInstance().getAdapterService().getDeviceManager();
            DeviceInfo deviceInfo = deviceManager.getDeviceInfo();
            deviceInfoValues[0] = deviceInfo.getLocalVersionName();
            deviceInfoValues[1] = deviceInfo.getRemoteVersionName();
            deviceInfoValues[2] = deviceId;
            deviceInfoValues[3] = vehicleId;
            deviceInfoValues[4] = channel;
            // This value carries its own leading space and a prefix ahead of the adaptation mode.
            deviceInfoValues[5] = " CurrentAdaptationType=" + deviceInfo.getCurrentAdaptationMode();
            deviceInfoValues[6] = deviceInfo.getCurrentAdaptationPackageName();
        } catch (Exception e) {
            TLog.e("LogAppInfoModel", "getOpenSDKInfo:", e);
        }
        String[] values = new String[deviceLabels.length];
        for (int i = 0; i < deviceLabels.length; i++) {
            values[i] = deviceLabels[i] + " : " + deviceInfoValues[i];
        }
        if (callback != null) {
            callback.onSuccess(values);
        }
    }

    /**
     * Reads the channel, the device id and the VIN from the device manager, calling
     * getDeviceInfo() once per field, then hands them to collectDeviceInfo.
     */
    @Override
    public void getDeviceInfo2(Context context, ResultCallback<String[]> callback) {
        IDeviceManager deviceManager = ServiceManager.getInstance().getAdapterService().getDeviceManager();
        collectDeviceInfo(deviceManager.getChannelInfo().getChannel(), deviceManager.getDeviceInfo().getDeviceId(),
                deviceManager.getDeviceInfo().getVin(), callback);
    }
}
