/*
 * Wraps a device-identifier SDK in a process-wide singleton. init configures the SDK from the
 * app's manifest meta-data with most identifier collection switched off, and in the main app
 * process a pooled task keeps retrying setup until it succeeds or runs out of attempts. After a
 * successful retry, getQimeiInner reads the identifier at once if the SDK has it cached, or
 * through an async listener, into mQimei36 and mQimei16. The public getters query the SDK again on
 * every call instead of reading those fields, using the mAppKey that init stored, so init has to
 * run first.
 */
package com.tencent.tai.pal.ipc.impl.vehiclebasicinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qimei.sdk.IAsyncQimeiListener;
import com.tencent.qimei.sdk.IQimeiSDK;
import com.tencent.qimei.sdk.Qimei;
import com.tencent.qimei.sdk.QimeiSDK;
import com.tencent.tai.pal.util.PackageUtils;

import app.threadpool.ThreadPools;

public class QimeiManager {
    private static final String TAG = "PAL_SDK_QimeiManager";

    private String mQimei36;
    private String mQimei16;
    private String mAppKey;
    private Context mContext;
    /**
     * Counts failed retries made by the background loop in init; it is never reset, so a second
     * init continues from the old count.
     */
    private int mRetryQimeiCount = 0;
    private boolean mQimeiSDKInit = false;
    private static String mMacAddr = "";
    private static String sCID = "";

    private QimeiManager() {

    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialisation guarantees that happens once.
     */
    public static class ManagerHolder {
        private final static QimeiManager INSTANCE = new QimeiManager();

        private ManagerHolder() {
        }
    }

    public static QimeiManager getInstance() {
        return ManagerHolder.INSTANCE;
    }

    /**
     * A cached identifier is copied at once. Otherwise a listener fills the fields when the SDK
     * dispatches, so the log line at the end can still show null values.
     */
    private void getQimeiInner() {
        IQimeiSDK qimeiSDK = QimeiSDK.getInstance(mAppKey);
        Qimei qi = qimeiSDK.getQimei();
        if (qi == null || qi.isEmpty()) {
            qimeiSDK.getQimei(new IAsyncQimeiListener() {
                @Override
                public void onQimeiDispatch(Qimei qimei) {
                    mQimei36 = qimei.getQimei36();
                    mQimei16 = qimei.getQimei16();
                    Log.d(TAG, "getQimeiInner onQimeiDispatch mQimei36:" + mQimei36 + "  mQimei16:" + mQimei16);
                }
            });
        } else {
            mQimei36 = qi.getQimei36();
            mQimei16 = qi.getQimei16();
        }
        Log.d(TAG, "getQimeiInner mQimei36:" + mQimei36 + "  mQimei16:" + mQimei16);
    }

    /**
     * Reads the app key from meta-data "APPKEY_DENGTA", using the placeholder default when the key
     * is absent. It then configures the collection strategy, sets channel and app version, and
     * returns the SDK's init result. A missing package yields false.
     */
    private boolean initQimeiSDK() {
        try {
            ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                mAppKey = applicationInfo.metaData.getString("APPKEY_DENGTA", "YOUR_DENGTA_APP_KEY");
            }
            // The strategy is set on the instance for the same key before init is called below.
            QimeiSDK.getInstance(mAppKey).getStrategy()
                    .enableOAID(false)
                    .enableIMEI(false)
                    .enableIMSI(false)
                    .enableAndroidId(false)
                    .enableMAC(false)
                    .enableCid(false)
                    .enableProcessInfo(false)
                    .enableBuildModel(false);
            IQimeiSDK qimeiSDK = QimeiSDK.getInstance(mAppKey);
            // Fixed non-empty value, so the isEmpty check below always passes and the init chain
            // always runs.
            String channelId = "009000";
            if (!TextUtils.isEmpty(channelId)) {
                boolean sdkSuccess = qimeiSDK.setChannelID(channelId)
                        .setAppVersion(PackageUtils.getAppVersionName(mContext))
                        .init(mContext);
                Log.d(TAG, "initQimeiSDK sdkSuccess:" + sdkSuccess);
                return sdkSuccess;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public interface IQimeiListener {
        void onQimeiDispatch(String qimei);
    }

    /**
     * Prefers the 36-form. Since getQimei16 always returns "", an empty 36-form makes this return
     * "".
     */
    public String getQimei() {
        String result = getQimei36();
        if (TextUtils.isEmpty(result)) {
            result = getQimei16();
        }
        return result;
    }

    /**
     * Asks the SDK on every call instead of returning mQimei36. A null or empty Qimei gives "".
     */
    public String getQimei36() {
        Qimei qi = QimeiSDK.getInstance(mAppKey).getQimei();
        String result = "";
        if (qi != null && !qi.isEmpty()) {
            result = qi.getQimei36();
        }
        return result;
    }

    public String getQimei16() {
        return "";
    }

    /**
     * Passes only the 36-form to the caller's listener.
     */
    public void getQimeiByCallback(IQimeiListener iQimeiListener) {
        QimeiSDK.getInstance(mAppKey).getQimei(new IAsyncQimeiListener() {
            @Override
            public void onQimeiDispatch(Qimei qimei) {
                iQimeiListener.onQimeiDispatch(qimei.getQimei36());
            }
        });
    }

    /**
     * The first setup attempt runs on the caller's thread. In the main process a pooled task
     * retries; each failure compares the pre-increment count with 20 and then sleeps 3000 ms. So
     * the task stops at the 22nd failed retry, after 21 sleeps or about 63 s. If the first attempt
     * already succeeded, the loop exits at once without calling getQimeiInner.
     */
    public void init(Context context) {
        mContext = context;
        mQimeiSDKInit = initQimeiSDK();
        if (PackageUtils.isMainAppProcess(context)) {
            ThreadPools.execute(new Runnable() {

                @Override
                public void run() {
                    while (true) {
                        if (!mQimeiSDKInit) {
                            mQimeiSDKInit = initQimeiSDK();
                            if (mQimeiSDKInit) {
                                // Fetches the identifier only after setup has succeeded, then ends
                                // the task.
                                getQimeiInner();
                                break;
                            } else {
                                if (mRetryQimeiCount++ > 20) {
                                    break;
                                }
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
            });
        }
    }
}
