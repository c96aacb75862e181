/*
 * Classifies the device's current connection into an APN value and reports changes to listeners.
 * buildNetInfo queries ConnectivityManager, handles Wi-Fi and Ethernet itself, and passes any
 * other active connection to fillMobileNetInfo. That method combines the telephony network type,
 * the operator type from getOperatorType and the system proxy setting. refreshNetwork rebuilds
 * currentNetInfo, compares it with the previous snapshot and calls NetworkChangeDispatcher.
 * buildNetInfo also rewrites the shared isNetworkAvailable flag, and both methods rely on
 * getAppContext, which falls back to ApplicationHolder while no context is stored.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.utils.APN;

/**
 * 跟网络相关的工具方法
 */
public class AppNetworkUtils {

    /**
     * Rewritten by each buildNetInfo call: false when no available network is active or the query
     * threw, true otherwise.
     */
    public static boolean isNetworkAvailable = true;
    /**
     * Static initialisers run in textual order, so appContext below is still null here and
     * getAppContext resolves the context through ApplicationHolder. refreshNetwork reads this
     * snapshot as the previous state.
     */
    public static NetInfo currentNetInfo = AppNetworkUtils.buildNetInfo(getAppContext());
    public static boolean networkChecked = false;

    public static Context appContext = AppContextProvider.getApplication();

    /**
     * 获取应用上下文对象<br/>
     *
     * @return 上下文
     */
    public static Context getAppContext() {
        // Returns null when nothing was stored and ApplicationHolder has no Application either.
        if (appContext != null) {
            return appContext;
        }

        //尝试从 ApplicationHolder 里面拿
        Application application = ApplicationHolder.getApplication();
        if (application != null) {
            setAppContext(application);
        }

        return appContext;
    }

    /**
     * 设置应用上下文对象<br/>
     *
     * @param appContext 上下文
     */
    public static void setAppContext(Context appContext) {
        // Only the first stored context is kept, and later calls change nothing. Other contexts
        // are reduced to their application context, so an Activity passed in is not retained.
        if (AppNetworkUtils.appContext == null) {
            if (appContext instanceof Application) {
                AppNetworkUtils.appContext = appContext;
            } else {
                Context appApplicationContext = appContext.getApplicationContext();
                if (appApplicationContext != null) {
                    AppNetworkUtils.appContext = appApplicationContext;
                }
            }
        }
    }

    /**
     * LTE and NR return before the operator is consulted. The rest depends on operator type,
     * network type and whether a proxy host is set. Example: operator "46001" with
     * NETWORK_TYPE_UMTS and a proxy host gives operator type 1, the UMTS group of case 1, and so
     * APN.WAP3G.
     */
    public static NetInfo fillMobileNetInfo(Context context, NetInfo info) {
        boolean isProxy = isProxyEnabled();
        info.proxyEnabled = isProxy;

        final TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String operator = teleManager.getNetworkOperator();
        info.operator = operator;
        int type = teleManager.getNetworkType();
        info.networkType = type;

        if (type == TelephonyManager.NETWORK_TYPE_LTE) {
            info.apn = APN.LTE;
            return info;
        } else if (type == TelephonyManager.NETWORK_TYPE_NR) {
            info.apn = APN.NR;
            return info;
        }

        switch (getOperatorType(operator)) {
            case 0:// cn mob
                // GPRS and EDGE give CMWAP or CMNET, and the listed HSPA-family and EHRPD types
                // give WAP3G or NET3G. Any other type, UMTS included, breaks to the fallback.
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:// 1
                    case TelephonyManager.NETWORK_TYPE_EDGE:// 2
                        if (isProxy) {
                            info.apn = APN.CMWAP;
                        } else {
                            info.apn = APN.CMNET;
                        }
                        return info;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:// 8
                    case TelephonyManager.NETWORK_TYPE_HSUPA:// 9
                    case TelephonyManager.NETWORK_TYPE_HSPA:// 10
                    case TelephonyManager.NETWORK_TYPE_EHRPD:// 14
                    case TelephonyManager.NETWORK_TYPE_HSPAP:// 15
                        if (isProxy) {
                            info.apn = APN.WAP3G;
                        } else {
                            info.apn = APN.NET3G;
                        }
                        return info;
                    default:
                        break;
                }
                break;
            case 1:// cn uni
                // Works like case 0, with UNIWAP/UNINET for GPRS and EDGE, except that UMTS also
                // maps to WAP3G/NET3G.
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:// 1
                    case TelephonyManager.NETWORK_TYPE_EDGE:// 2
                        if (isProxy) {
                            info.apn = APN.UNIWAP;
                        } else {
                            info.apn = APN.UNINET;
                        }
                        return info;
                    case TelephonyManager.NETWORK_TYPE_UMTS:// 3
                    case TelephonyManager.NETWORK_TYPE_HSDPA:// 8
                    case TelephonyManager.NETWORK_TYPE_HSUPA:// 9
                    case TelephonyManager.NETWORK_TYPE_HSPA:// 10
                    case TelephonyManager.NETWORK_TYPE_EHRPD:// 14
                    case TelephonyManager.NETWORK_TYPE_HSPAP:// 15
                        if (isProxy) {
                            info.apn = APN.WAP3G;
                        } else {
                            info.apn = APN.NET3G;
                        }
                        return info;
                    default:
                        break;
                }
                break;
            case 2:// cn ctl
                // Every type returns from this inner switch, so operator type 2 never reaches the
                // fallback below.
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:// 5
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:// 6
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:// 12
                        if (isProxy) {
                            info.apn = APN.CTWAP;
                        } else {
                            info.apn = APN.CTNET;
                        }
                        return info;
                    default:
                        if (isProxy) {
                            info.apn = APN.UNIWAP;
                        } else {
                            info.apn = APN.UNINET;
                        }
                        return info;
                }
            default:
                break;
        }

        // Reached for operator type -1 and for unmatched types under cases 0 and 1; the proxy
        // still selects between the two unknown values.
        if (isProxy) {
            info.apn = APN.UNKNOW_WAP;
        } else {
            info.apn = APN.UNKNOWN;
        }
        return info;
    }

    /**
     * Exact string match: three codes give 0, one gives 1 and one gives 2; null, empty or any
     * other code gives -1.
     */
    public static int getOperatorType(String operator) {
        if (!TextUtils.isEmpty(operator)) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                return 0;
            } else if (operator.equals("46001")) {
                return 1;
            } else if (operator.equals("46003")) {
                return 2;
            }
        }
        return -1;
    }

    public static boolean isProxyEnabled() {
        // Enabled means the system default proxy host is non-empty.
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    /**
     * Every path sets apn. It is NO_NETWORK when no network is active or available, or when any
     * exception is thrown, a null context included. Otherwise it is WIFI (with BSSID and SSID when
     * readable), ETHERNET, or the mobile result.
     */
    public static NetInfo buildNetInfo(Context context) {
        NetInfo info = new NetInfo();
        try {
            final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo netInfo = connManager != null ? connManager.getActiveNetworkInfo() : null;
            info.networkInfo = netInfo;
            if (netInfo == null || !netInfo.isAvailable()) {
                isNetworkAvailable = false;
                info.apn = APN.NO_NETWORK;
                return info;
            }
        } catch (Exception e) {
            Log.w("AppNetworkUtils", "buildNetInfo failed", e);
            isNetworkAvailable = false;
            info.apn = APN.NO_NETWORK;
            return info;
        }
        isNetworkAvailable = true;
        final NetworkInfo mNetworkInfo = info.networkInfo;
        if (mNetworkInfo != null && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            info.apn = APN.WIFI;
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (null != wifiManager) {
                // A failure here is only printed, leaving bssid and ssid empty while apn stays
                // WIFI.
                try {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        info.bssid = wifiInfo.getBSSID();
                        info.ssid = wifiInfo.getSSID();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return info;
        } else if (mNetworkInfo != null && mNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            info.apn = APN.ETHERNET;
            return info;
        }
        // Anything that is not Wi-Fi or Ethernet is treated as mobile.
        return fillMobileNetInfo(context, info);
    }

    /**
     * 刷新下当前网络状态
     */
    public static void refreshNetwork() {
        APN lastApn = currentNetInfo.apn;
        String lastSssid = currentNetInfo.ssid;
        currentNetInfo = AppNetworkUtils.buildNetInfo(getAppContext());
        Log.i("AppNetworkUtils", "refreshNetwork 1, netInfo.apn = " + currentNetInfo.apn + ", lastApn = " + lastApn);

        // Leaving NO_NETWORK is reported as connected and entering it as disconnected. Any other
        // switch, e.g. WIFI to LTE, becomes notifyApnChanged(WIFI, LTE).
        if (lastApn != currentNetInfo.apn) {
            // 表明网络有变化，所以需要告知变化的监听者
            Log.i("AppNetworkUtils", "refreshNetwork 2, netInfo.apn = " + currentNetInfo.apn + ", lastApn = " + lastApn);
            if (lastApn == APN.NO_NETWORK) {// 4g or wifi
                NetworkChangeDispatcher.getInstance().notifyConnected(currentNetInfo.apn);
            } else if (currentNetInfo.apn == APN.NO_NETWORK) {// no network
                NetworkChangeDispatcher.getInstance().notifyDisconnected(lastApn);
            } else {
                NetworkChangeDispatcher.getInstance().notifyApnChanged(lastApn, currentNetInfo.apn);
            }
        } else if (lastApn == APN.WIFI && currentNetInfo.apn == APN.WIFI) {
            if (!TextUtils.isEmpty(lastSssid) && !lastSssid.equals(currentNetInfo.ssid)) {
                Log.i("AppNetworkUtils", "refreshNetwork 3, netInfo.apn = " + currentNetInfo.apn + ", lastApn = " + lastApn);
                // 前后都是wifi，但是名称不一样了，也需要告知监听者
                NetworkChangeDispatcher.getInstance().notifyApnChanged(lastApn, currentNetInfo.apn);
            }
        }
    }

}
