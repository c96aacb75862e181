/*
 * Stand-in for the maker's device-id SDK (Qimei), whose id normally comes from the maker's
 * server. Here init creates a random id for the app key once and keeps it in the app's
 * preferences, so the device keeps the same id across restarts. The collection switches and
 * values given to the strategy are kept and not sent anywhere.
 */
package com.tencent.qimei.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QimeiSDK implements IQimeiSDK {

    private static final Map<String, QimeiSDK> sInstances = new HashMap<>();
    private static String sMainAppKey;

    private final String mAppKey;
    private final Strategy mStrategy = new Strategy();
    private String mChannelId;
    private String mAppVersion;
    private boolean mLogAble;
    private volatile Qimei mQimei;

    private QimeiSDK(String appKey) {
        mAppKey = appKey;
    }

    public static synchronized IQimeiSDK getInstance(String appKey) {
        QimeiSDK sdk = sInstances.get(appKey);
        if (sdk == null) {
            sdk = new QimeiSDK(appKey);
            sInstances.put(appKey, sdk);
        }
        return sdk;
    }

    /** The app key set by setMainAppKey, or null. */
    public static String getMainAppKey() {
        return sMainAppKey;
    }

    /** The app key of the host app, when several SDK users share one process. */
    public static void setMainAppKey(String appKey) {
        sMainAppKey = appKey;
    }

    @Override
    public Strategy getStrategy() {
        return mStrategy;
    }

    @Override
    public IQimeiSDK setChannelID(String channelId) {
        mChannelId = channelId;
        return this;
    }

    @Override
    public IQimeiSDK setAppVersion(String appVersion) {
        mAppVersion = appVersion;
        return this;
    }

    @Override
    public IQimeiSDK setLogAble(boolean logAble) {
        mLogAble = logAble;
        return this;
    }

    @Override
    public synchronized boolean init(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("qimei_" + mAppKey, Context.MODE_PRIVATE);
        String qimei36 = sp.getString("qimei36", null);
        if (qimei36 == null) {
            qimei36 = UUID.randomUUID().toString().replace("-", "") + "0000";
            sp.edit().putString("qimei36", qimei36).apply();
        }
        mQimei = new Qimei(qimei36.substring(0, 16), qimei36);
        if (mLogAble) {
            android.util.Log.i("QimeiSDK", "init appKey=" + mAppKey + " qimei36=" + qimei36);
        }
        return true;
    }

    @Override
    public Qimei getQimei() {
        return mQimei;
    }

    @Override
    public void getQimei(IAsyncQimeiListener listener) {
        Qimei qimei = mQimei;
        if (listener != null && qimei != null) {
            listener.onQimeiDispatch(qimei);
        }
    }

    /** Which identifiers the SDK may collect, and the values the app hands over itself. */
    public static class Strategy {
        private final Map<String, Object> mValues = new HashMap<>();

        private Strategy put(String key, Object value) {
            mValues.put(key, value);
            return this;
        }

        public Strategy enableOAID(boolean enable) {
            return put("oaid", enable);
        }

        public Strategy enableIMEI(boolean enable) {
            return put("imei", enable);
        }

        public Strategy enableIMSI(boolean enable) {
            return put("imsi", enable);
        }

        public Strategy enableAndroidId(boolean enable) {
            return put("androidId", enable);
        }

        public Strategy enableMAC(boolean enable) {
            return put("mac", enable);
        }

        public Strategy enableCid(boolean enable) {
            return put("cid", enable);
        }

        public Strategy enableProcessInfo(boolean enable) {
            return put("processInfo", enable);
        }

        public Strategy enableBuildModel(boolean enable) {
            return put("buildModel", enable);
        }

        public Strategy enableAudit(boolean enable) {
            return put("audit", enable);
        }

        public Strategy setAndroidId(String value) {
            return put("androidIdValue", value);
        }

        public Strategy setCid(String value) {
            return put("cidValue", value);
        }

        public Strategy setIMEI(String value) {
            return put("imeiValue", value);
        }

        public Strategy setIMSI(String value) {
            return put("imsiValue", value);
        }

        public Strategy setMAC(String value) {
            return put("macValue", value);
        }

        public Strategy setUserAgreePrivacy(boolean agree) {
            return put("agreePrivacy", agree);
        }
    }
}
