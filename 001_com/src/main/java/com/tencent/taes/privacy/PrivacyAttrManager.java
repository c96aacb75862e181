/*
 * Process-wide singleton that records the user's privacy consent and two per-component flags in an
 * MMKV store named after the package, and returns device identifiers only while consent is
 * recorded. init starts the identifier SDK and, in the main app process, polls it on a pool thread
 * every 3 seconds, saving the 36- and 16-form ids it obtains to the store, where getQimei and its
 * variants read them. acceptPrivacy and disAcceptPrivacy switch the consent flag and start or stop
 * the location and trace-report APIs obtained from the framework manager. The identifier getters
 * keep their first non-empty result in fields and return "" while consent is off.
 */
package com.tencent.taes.privacy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.mmkv.MMKV;
import com.tencent.qimei.sdk.IAsyncQimeiListener;
import com.tencent.qimei.sdk.IQimeiSDK;
import com.tencent.qimei.sdk.Qimei;
import com.tencent.qimei.sdk.QimeiSDK;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.remote.api.location.ILocationApi;
import com.tencent.taes.remote.api.tracereport.ITraceReportApi;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.Log;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.PermissionUtils;
import com.tencent.taes.util.ThreadPool;

import java.util.List;

@Keep
public class PrivacyAttrManager {
    private static final String TAG = PrivacyAttrManager.class.getSimpleName();

    /**
     * Nothing in this class assigns it after initialization, so getCID and the CID passed in
     * acceptPrivacy are this initial value.
     */
    private static String sCID = "";
    /**
     * Used when the manifest meta-data lacks the key or cannot be read; otherwise the constructor
     * replaces it.
     */
    private String mAppKey = "YOUR_QIMEI_APP_KEY";
    /**
     * Keeps the polling loop in init running; it is cleared once a 36-form id is held or after 20
     * counted fetch attempts.
     */
    private boolean mQimeiFlag = true;
    /**
     * Raised by getQimeiInner on each attempt that finds a context, and never reset.
     */
    private int mRetryQimeiCount = 0;
    private boolean mQimeiSDKInit = false;
    /**
     * mDeviceID caches the IMEI while mDeviceId caches the Android ID; the two fields differ only
     * in letter case.
     */
    private String mDeviceID = null;
    private String mIccid;
    private String mImsi;
    private String mDeviceId;
    private String mPhoneNum;
    private String mMacNum;
    private String mProductModel;
    private String mQimei16;
    private String mQimei36;
    private MMKV mmkv;

    /**
     * The JVM builds INSTANCE once, when InstanceHolder is first used, so the first getInstance
     * runs the constructor.
     */
    public static class InstanceHolder {
        public static final PrivacyAttrManager INSTANCE = new PrivacyAttrManager();

        public static PrivacyAttrManager get() {
            return INSTANCE;
        }
    }

    public static PrivacyAttrManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Initializes MMKV itself when no root directory is set, so ContextHolder must already hold a
     * context before the first getInstance call. A failed meta-data lookup is only printed, and
     * the default key stays.
     */
    private PrivacyAttrManager() {
        if (TextUtils.isEmpty(MMKV.getRootDir())) {
            MMKV.initialize(ContextHolder.getContext());
        }
        this.mmkv = MMKV.mmkvWithID(ContextHolder.getContext().getPackageName(), 2);
        try {
            ApplicationInfo ai = ContextHolder.getContext().getPackageManager().getApplicationInfo(ContextHolder.getContext().getPackageName(), PackageManager.GET_META_DATA);
            if (!(ai == null || ai.metaData == null)) {
                this.mAppKey = ai.metaData.getString("APPKEY_DENGTA", "YOUR_QIMEI_APP_KEY");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first SDK init runs on the caller's thread, and the polling runs only in the main app
     * process, so other processes see ids only after the main process has saved them. Each pass
     * retries init if needed, fetches, stores any non-empty ids and sleeps 3 seconds. The count
     * grows only when getQimeiInner is called, so while init keeps failing the loop retries every
     * 3 seconds without reaching the limit.
     */
    public void init(final Context context) {
        this.mQimeiSDKInit = initQimeiSDK();
        if (PackageUtils.isMainAppProcess(context)) {
            ThreadPool.execute(new Runnable() {
                public void run() {
                    while (PrivacyAttrManager.this.mQimeiFlag) {
                        if (!PrivacyAttrManager.this.mQimeiSDKInit) {
                            PrivacyAttrManager.this.mQimeiSDKInit = PrivacyAttrManager.this.initQimeiSDK();
                        }
                        if (PrivacyAttrManager.this.mQimeiSDKInit) {
                            PrivacyAttrManager.this.getQimeiInner();
                            PrivacyAttrManager privacyAttrManager = PrivacyAttrManager.this;
                            boolean z = false;
                            if (TextUtils.isEmpty(PrivacyAttrManager.this.mQimei36)) {
                                z = true;
                            }
                            // The loop continues while the 36-form id is still empty, even if a
                            // 16-form id arrived.
                            privacyAttrManager.mQimeiFlag = z;
                            Log.d(PrivacyAttrManager.TAG, "getQimei mQimei36:" + PrivacyAttrManager.this.mQimei36 + "  mQimei16:" + PrivacyAttrManager.this.mQimei16 + " mQimeiFlag " + PrivacyAttrManager.this.mQimeiFlag);
                            if (!TextUtils.isEmpty(PrivacyAttrManager.this.mQimei36)) {
                                PrivacyAttrManager.this.mmkv.encode("qimei36", PrivacyAttrManager.this.mQimei36);
                            }
                            if (!TextUtils.isEmpty(PrivacyAttrManager.this.mQimei16)) {
                                PrivacyAttrManager.this.mmkv.encode("qimei16", PrivacyAttrManager.this.mQimei16);
                            }
                        }
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Example: after the 20th counted attempt mRetryQimeiCount is 20, 20 < 20
                        // is false, and the loop ends on the next check.
                        if (PrivacyAttrManager.this.mQimeiFlag) {
                            PrivacyAttrManager privacyAttrManager2 = PrivacyAttrManager.this;
                            boolean z2 = false;
                            if (PrivacyAttrManager.this.mRetryQimeiCount < 20) {
                                z2 = true;
                            }
                            privacyAttrManager2.mQimeiFlag = z2;
                        }
                    }
                }
            });
        }
    }

    /**
     * Prefers the 36-form and falls back to the 16-form. Both are read from the persistent store,
     * so they stay empty until one has been saved.
     */
    public String getQimei() {
        String qimei = getQimei36();
        if (TextUtils.isEmpty(qimei)) {
            return getQimei16();
        }
        return qimei;
    }

    public String getQimei36() {
        MMKV mMKV = this.mmkv;
        if (mMKV != null) {
            return mMKV.decodeString("qimei36", "");
        }
        return "";
    }

    public String getQimei16() {
        MMKV mMKV = this.mmkv;
        if (mMKV != null) {
            return mMKV.decodeString("qimei16", "");
        }
        return "";
    }

    /**
     * The strategy switches off every identifier source before init; acceptPrivacy later passes
     * those values in directly. Init runs only when a channel string is available, so an empty
     * channel or any exception gives false, which the polling loop retries.
     */
    private boolean initQimeiSDK() {
        try {
            QimeiSDK.getInstance(this.mAppKey).getStrategy().enableOAID(false).enableIMEI(false).enableIMSI(false).enableAndroidId(false).enableMAC(false).enableCid(false).enableProcessInfo(false).enableBuildModel(false);
            IQimeiSDK qimeiSDK = QimeiSDK.getInstance(this.mAppKey);
            String channelString = TAESPalHelper.getInstance().getChannelString();
            if (!TextUtils.isEmpty(channelString)) {
                boolean isSDKInit = qimeiSDK.setChannelID(channelString).setAppVersion(PackageUtils.getAppVersionName(ContextHolder.getContext())).init(ContextHolder.getContext());
                Log.d(TAG, "initQimeiSDK sdkSuccess:" + isSDKInit);
                return isSDKInit;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When the synchronous result is missing or empty, it registers mQimeiListener and returns
     * with the fields unchanged; the loop in init sees the values only on a later pass, after the
     * listener has set them.
     */
    private void getQimeiInner() {
        try {
            if (ContextHolder.getContext() == null) {
                Log.w(TAG, "Context is null, skip getQimei");
                return;
            }
            this.mRetryQimeiCount++;
            IQimeiSDK qimeiSDK = QimeiSDK.getInstance(this.mAppKey);
            if (qimeiSDK == null) {
                Log.w(TAG, "QimeiSDK instance is null");
                return;
            }
            Qimei q = qimeiSDK.getQimei();
            if (q == null || q.isEmpty()) {
                qimeiSDK.getQimei(this.mQimeiListener);
                return;
            }
            this.mQimei36 = q.getQimei36();
            this.mQimei16 = q.getQimei16();
            Log.d(TAG, "Sync getQimei success, mQimei36:" + this.mQimei36 + "  mQimei16:" + this.mQimei16);
        } catch (Exception e) {
            Log.e(TAG, "getQimeiInner error", e);
        }
    }

    /**
     * Saves each form to the store only when it is non-empty, so an empty delivery never
     * overwrites a saved id.
     */
    private IAsyncQimeiListener mQimeiListener = new IAsyncQimeiListener() {
        public void onQimeiDispatch(Qimei qimei) {
            if (qimei != null) {
                try {
                    PrivacyAttrManager.this.mQimei36 = qimei.getQimei36();
                    PrivacyAttrManager.this.mQimei16 = qimei.getQimei16();
                    Log.d(PrivacyAttrManager.TAG, "Async getQimei success, mQimei36:" + PrivacyAttrManager.this.mQimei36 + "  mQimei16:" + PrivacyAttrManager.this.mQimei16);
                    if (!TextUtils.isEmpty(PrivacyAttrManager.this.mQimei36)) {
                        PrivacyAttrManager.this.mmkv.encode("qimei36", PrivacyAttrManager.this.mQimei36);
                    }
                    if (!TextUtils.isEmpty(PrivacyAttrManager.this.mQimei16)) {
                        PrivacyAttrManager.this.mmkv.encode("qimei16", PrivacyAttrManager.this.mQimei16);
                    }
                } catch (Exception e) {
                    Log.e(PrivacyAttrManager.TAG, "Get Qimei error", e);
                }
            }
        }
    };

    public String getProductModel() {
        return "unknown";
    }

    /**
     * The stored value is used as given: acceptPrivacy starts trace reporting only when false was
     * stored, and a missing value reads as true, so nothing starts until false is written.
     */
    public void userDisagreePrivacyAutoTraceReport(boolean status) {
        MMKV mMKV = this.mmkv;
        if (mMKV != null) {
            mMKV.encode("traceReport", status);
        }
    }

    public boolean isAutoTraceReportSDKUserDisagreePrivacy() {
        MMKV mMKV = this.mmkv;
        if (mMKV != null) {
            return mMKV.decodeBool("traceReport", true);
        }
        return true;
    }

    /**
     * Same pattern as the trace-report flag: the location SDK starts in acceptPrivacy only after
     * false has been stored here.
     */
    public void userDisagreePrivacyInitLocationSDK(boolean status) {
        MMKV mMKV = this.mmkv;
        if (mMKV != null) {
            mMKV.encode("initLocSDK", status);
        }
    }

    public boolean isInitLocationSDKUserDisagreePrivacy() {
        MMKV mMKV = this.mmkv;
        if (mMKV != null) {
            return mMKV.decodeBool("initLocSDK", true);
        }
        return true;
    }

    /**
     * Every identifier getter below checks this first, and it reads false until acceptPrivacy has
     * written true.
     */
    public boolean isAcceptPrivacy() {
        MMKV mMKV = this.mmkv;
        if (mMKV != null) {
            return mMKV.decodeBool("acceptPrivacy", false);
        }
        return false;
    }

    /**
     * The flag is written before the identifiers are gathered, because each getter returns ""
     * until consent is stored.
     */
    public void acceptPrivacy() {
        MMKV mMKV = this.mmkv;
        if (mMKV != null) {
            mMKV.encode("acceptPrivacy", true);
        }
        QimeiSDK.getInstance(this.mAppKey).getStrategy().setAndroidId(getAndroidId(ContextHolder.getContext())).setCid(getCID()).setIMEI(getImeiNum(ContextHolder.getContext())).setIMSI(getImsiNum(ContextHolder.getContext())).setMAC(getMacNum(ContextHolder.getContext()));
        // The two components are started only when their flag reads false, and only when the
        // framework manager returns a successful result.
        if (this.mmkv != null) {
            if (!isInitLocationSDKUserDisagreePrivacy()) {
                APIResult apiResult = TAESFrameworkManager.getInstance().getApi("Location", ILocationApi.class, null);
                if (apiResult.isSuccess()) {
                    ((ILocationApi) apiResult.data).startLocation(0);
                }
            }
            if (!isAutoTraceReportSDKUserDisagreePrivacy()) {
                APIResult apiResult2 = TAESFrameworkManager.getInstance().getApi("TraceReport", ITraceReportApi.class, null);
                if (apiResult2.isSuccess()) {
                    ((ITraceReportApi) apiResult2.data).startTraceReport();
                }
            }
        }
    }

    /**
     * Both APIs are stopped whatever their flags hold. The cached identifier fields are kept, but
     * the getters return "" while consent is off.
     */
    public void disAcceptPrivacy() {
        MMKV mMKV = this.mmkv;
        if (mMKV != null) {
            mMKV.encode("acceptPrivacy", false);
        }
        APIResult apiResult = TAESFrameworkManager.getInstance().getApi("Location", ILocationApi.class, null);
        if (apiResult.isSuccess()) {
            ((ILocationApi) apiResult.data).stopTencentLocation();
        }
        APIResult apiResult2 = TAESFrameworkManager.getInstance().getApi("TraceReport", ITraceReportApi.class, null);
        if (apiResult2.isSuccess()) {
            ((ITraceReportApi) apiResult2.data).stopTraceReport();
        }
    }

    /**
     * The MAC is read only when a telephony service exists. An empty or null result is not cached,
     * so the next call reads again, while an exception stores "unknown", which is then returned
     * from the cache. getWifiMacAddress shares mMacNum, so whichever call first stores a non-empty
     * value decides what both return.
     */
    public String getMacNum(Context context) {
        if (!isAcceptPrivacy()) {
            return "";
        }
        if (!TextUtils.isEmpty(this.mMacNum)) {
            return this.mMacNum;
        }
        this.mMacNum = "";
        try {
            if (((TelephonyManager) context.getSystemService("phone")) != null) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        this.mMacNum = connectionInfo.getMacAddress();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getMacNum Fail !");
            this.mMacNum = "unknown";
        }
        return this.mMacNum;
    }

    /**
     * Returns "" without READ_PHONE_STATE; a SecurityException or any other failure stores
     * "unknown", which stays cached because it is non-empty.
     */
    public String getImeiNum(Context context) {
        if (!isAcceptPrivacy()) {
            return "";
        }
        if (!TextUtils.isEmpty(this.mDeviceID)) {
            return this.mDeviceID;
        }
        this.mDeviceID = "";
        if (!PermissionUtils.hasPermission("android.permission.READ_PHONE_STATE")) {
            return this.mDeviceID;
        }
        try {
            TelephonyManager serviceManager = (TelephonyManager) context.getSystemService("phone");
            if (serviceManager != null) {
                try {
                    this.mDeviceID = serviceManager.getImei();
                } catch (SecurityException e) {
                    Log.e(TAG, "Cannot get IMEI");
                    this.mDeviceID = "unknown";
                }
            }
            Log.d(TAG, "getImeiNum result = " + this.mDeviceID);
        } catch (Exception e2) {
            Log.e(TAG, "getImeiNum Fail !");
            this.mDeviceID = "unknown";
        }
        return this.mDeviceID;
    }

    /**
     * A failed lookup leaves "", so the next call tries again.
     */
    public String getAndroidId(Context context) {
        if (!isAcceptPrivacy()) {
            return "";
        }
        if (!TextUtils.isEmpty(this.mDeviceId)) {
            return this.mDeviceId;
        }
        this.mDeviceId = "";
        try {
            this.mDeviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            Log.e(TAG, "getAndroidId Fail !");
        }
        return this.mDeviceId;
    }

    /**
     * Gives "" without permission or without an active subscription, and "unknown" once the first
     * active subscription reports an ICCID or the lookup throws; that non-empty value is cached,
     * so later calls skip the lookup.
     */
    public String getICCID(Context context) {
        String iccId;
        if (!isAcceptPrivacy()) {
            return "";
        }
        if (!TextUtils.isEmpty(this.mIccid)) {
            return this.mIccid;
        }
        this.mIccid = "";
        if (!PermissionUtils.hasPermission("android.permission.READ_PHONE_STATE")) {
            return this.mIccid;
        }
        try {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            List<SubscriptionInfo> subsInfoList;
            if (subscriptionManager != null && (subsInfoList = subscriptionManager.getActiveSubscriptionInfoList()) != null
                    && subsInfoList.size() > 0) {
                iccId = subsInfoList.get(0).getIccId();
            } else {
                iccId = null;
            }
            // the real ICCID is never stored, only a marker that one exists
            if (!TextUtils.isEmpty(iccId)) {
                this.mIccid = "unknown";
            }
        } catch (Exception e) {
            Log.e(TAG, " getICCID fail !");
            this.mIccid = "unknown";
        }
        return this.mIccid;
    }

    /**
     * A missing telephony service returns "" and is retried on the next call; an exception stores
     * "unknown", which is cached.
     */
    public String getImsiNum(Context context) {
        if (!isAcceptPrivacy()) {
            return "";
        }
        if (!TextUtils.isEmpty(this.mImsi)) {
            return this.mImsi;
        }
        this.mImsi = "";
        if (!PermissionUtils.hasPermission("android.permission.READ_PHONE_STATE")) {
            return this.mImsi;
        }
        try {
            TelephonyManager serviceManager = (TelephonyManager) context.getSystemService("phone");
            if (serviceManager == null) {
                return this.mImsi;
            }
            this.mImsi = serviceManager.getSubscriberId();
        } catch (Exception e) {
            Log.e(TAG, "getImsiNum Fail !");
            this.mImsi = "unknown";
        }
        return this.mImsi;
    }

    /**
     * Checks READ_PHONE_NUMBERS, not READ_PHONE_STATE. A SecurityException caches "unknown", while
     * any other failure leaves "" so the next call tries again.
     */
    public String getPhoneNum(Context context) {
        if (!isAcceptPrivacy()) {
            return "";
        }
        if (!TextUtils.isEmpty(this.mPhoneNum)) {
            return this.mPhoneNum;
        }
        this.mPhoneNum = "";
        if (!PermissionUtils.hasPermission("android.permission.READ_PHONE_NUMBERS")) {
            return this.mPhoneNum;
        }
        try {
            TelephonyManager serviceManager = (TelephonyManager) context.getSystemService("phone");
            if (serviceManager == null) {
                return "";
            }
            try {
                this.mPhoneNum = serviceManager.getLine1Number();
            } catch (SecurityException e2) {
                Log.e(TAG, "Cannot get phone num");
                this.mPhoneNum = "unknown";
            }
        } catch (Exception e3) {
            Log.e(TAG, "getPhoneNum Fail !");
        }
        return this.mPhoneNum;
    }

    public String getCID() {
        return sCID;
    }

    /**
     * Returns "unknown" whatever WifiManager is passed.
     */
    private String tryGetMAC(WifiManager wm) {
        return "unknown";
    }

    /**
     * Because tryGetMAC returns "unknown", this yields "unknown" under consent unless getMacNum
     * has already cached another value.
     */
    public String getWifiMacAddress(Context context) {
        if (!isAcceptPrivacy()) {
            return "";
        }
        if (!TextUtils.isEmpty(this.mMacNum)) {
            return this.mMacNum;
        }
        this.mMacNum = "unknown";
        try {
            String macAddress = tryGetMAC((WifiManager) context.getApplicationContext().getSystemService("wifi"));
            if (!TextUtils.isEmpty(macAddress)) {
                this.mMacNum = macAddress;
            }
            Log.e(TAG, "tryGetMAC=" + this.mMacNum);
        } catch (Exception e) {
            Log.e(TAG, "getWifiMacAddress Fail !");
        }
        return this.mMacNum;
    }

    /**
     * Read straight from Build.SERIAL on every call with no caching; a null value becomes "".
     */
    public String getSerial() {
        if (!isAcceptPrivacy()) {
            return "";
        }
        String sn = Build.SERIAL;
        if (sn == null) {
            return "";
        }
        return sn;
    }
}
