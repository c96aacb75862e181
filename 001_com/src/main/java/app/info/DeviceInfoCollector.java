/*
 * Gathers debug details about the running app and its accounts and pushes each set to an
 * InfoListener as a string array. The constructor takes the application context from AppUtils2 and
 * creates a SettingDebugModel as the NaviState provider. Each report method checks that both are
 * present and asks the provider for one array. It then forwards a non-null array to the matching
 * listener callback, or logs an error when the provider returns null. The report methods share no
 * state beyond these fields and can be called in any order.
 */
package app.info;

import android.content.Context;

import com.tencent.navicommon.log.TLog;

import app.debug.NaviState;
import app.debug.SettingDebugModel;
import app.util.AppUtils2;

/**
 * 设备信息收集
 */
public class DeviceInfoCollector implements InfoReporter {
    public static final String TAG = "c";

    /**
     * Public and reassignable; if this or infoProvider is null, every report method returns
     * silently without logging.
     */
    public Context context;
    public NaviState infoProvider;
    public InfoListener listener;

    public DeviceInfoCollector(InfoListener l) {
        listener = l;

        context = AppUtils2.getAppContext();
        infoProvider = new SettingDebugModel();
    }

    /**
     * 上报版本信息
     */
    @Override
    public void reportVersionInfo() {
        if (infoProvider == null || context == null) {
            return;
        }
        String[] versionInfo = infoProvider.getVersionInfo(context);
        if (versionInfo != null) {
            listener.onVersionInfo(versionInfo);
        } else {
            TLog.e(TAG, "get version info null");
        }
    }

    /**
     * 上报账号信息
     */
    @Override
    public void reportAccountInfo() {
        if (infoProvider == null || context == null) {
            return;
        }
        String[] userInfo = infoProvider.getAccountDebugInfo(context);
        if (userInfo != null) {
            listener.onAccountInfo(userInfo);
        } else {
            TLog.e(TAG, "get account info null");
        }
    }

    /**
     * Third-account data is taken from the provider's getTtsInfo and delivered through
     * onThirdAccountInfo.
     */
    @Override
    public void reportThirdAccountInfo() {
        if (infoProvider == null || context == null) {
            return;
        }
        String[] userInfo = infoProvider.getTtsInfo(context);
        if (userInfo != null) {
            listener.onThirdAccountInfo(userInfo);
        } else {
            TLog.e(TAG, "get account info null");
        }
    }

    /**
     * 上报登录信息
     */
    @Override
    public void reportLoginInfo() {
        if (infoProvider == null || context == null) {
            return;
        }
        String[] userInfo = infoProvider.getUserLoginStrings(context);
        if (userInfo != null) {
            listener.onLoginInfo(userInfo);
        } else {
            TLog.e(TAG, "get account info null");
        }
    }

    /**
     * 上报开放SDK信息
     */
    @Override
    public void reportOpenSdkInfo() {
        if (infoProvider == null || context == null) {
            return;
        }
        String[] userInfo = infoProvider.getOpenSdkInfo(context);
        if (userInfo != null) {
            listener.onOpenSdkInfo(userInfo);
        } else {
            TLog.e(TAG, "get opensdk info null");
        }
    }
}
