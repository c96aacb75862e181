/*
 * Binds the client process to a TTS service and exposes it through a single TtsRemoteApi. init
 * stores the context weakly and the routing flags, then connect picks the target. The target is a
 * dedicated TTS app, or this app's own service when its manifest meta-data names the action, or a
 * speech app found by getMatchIntent, or a TAES host chosen by a router strategy. Otherwise it
 * falls back to this app's TtsService. A successful bind schedules a check five seconds later that
 * reconnects if no connection arrived, and a disconnection rebinds at once. Logging, network,
 * cloud-config and login backends are injected through static setters.
 */
package com.tencent.wecar.tts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.tencent.taes.remote.api.impl.tts.TtsRemoteApi;
import com.tencent.taes.remote.api.tts.ITtsApi;
import com.tencent.wecar.tts.client.cloudresmanager.ClientCloudManager;
import com.tencent.wecar.tts.client.cloudresmanager.IClientCloudManager;
import com.tencent.wecar.tts.client.login.ILogin;
import com.tencent.wecar.tts.client.login.TtsLogin;
import com.tencent.wecar.tts.client.net.INetWork;
import com.tencent.wecar.tts.client.net.TtsNetWork;
import com.tencent.tai.pal.util.ThreadUtils;
import com.tencent.wecar.tts.log.ILog;
import com.tencent.wecar.tts.log.TtsLog;
import com.tencent.wecar.tts.server.TtsService;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public final class TtsManager {
    public final static String TAG = "TtsManager";
    public static final String DEFAULT_TTS_APK_PACKAGE_NAME = "com.tencent.wecar.tts.app";
    public static final String DEFAULT_WECARSPEECH_APK_PACKAGE_NAME = "com.tencent.wecarspeech";
    public static final String TTS_SERVICE_ACTION = "com.tencent.taes.sdk.tts.ACTION";
    /**
     * mUseApk and mUseSystemTts come from init. connect and getMatchIntent also set mUseApk,
     * mUseWecarSpeech, mUseInnerTts and mUseTaesTts as side effects of choosing a target.
     */
    public boolean mUseApk;
    public boolean mUseSystemTts;
    public boolean mUseInnerTts;
    public boolean mUseWecarSpeech;
    public boolean mUseTaesTts;
    /**
     * Set true in onServiceConnected and never reset in this class, so after the first connection
     * the delayed reconnect check does nothing.
     */
    public boolean mIsServiceConnected;
    /**
     * Held weakly so the singleton does not keep the context alive; once the context is collected,
     * connect returns false and destroy does nothing.
     */
    public WeakReference<Context> mWeakReference;
    /**
     * Packages the TAES router scans for a service that handles the TAES TTS action.
     */
    public String[] mTaesRouterPkgs = new String[]{"com.tencent.taes", "com.tencent.wecar",
            "com.tencent.wecarnavi", "com.tencent.wecarflow", "com.tencent.wecarmas",};

    public final TtsRemoteApi mTtsRemoteApi = new TtsRemoteApi();

    private TtsManager() {
    }

    public static TtsManager getInstance() {
        return TtsManager.Singleton.INSTANCE;
    }

    public boolean init(@NonNull Context context) {
        // The cloud-config keys useApk and useSystemTts both default to false when absent.
        boolean useApk = (boolean) ClientCloudManager.getCloudConfig("useApk",
                boolean.class, false);
        boolean useSystemTts = (boolean) ClientCloudManager.getCloudConfig("useSystemTts",
                boolean.class, false);
        TtsLog.i(TAG, "Tts init cloudconfig useapk : " + useApk + ", useSystemTts:" + useSystemTts);
        return init(context, useApk, useSystemTts);
    }

    public boolean init(@NonNull Context context, boolean useApk, boolean useSystemTts) {
        // Once the remote API reports itself initialised, later calls return true without
        // replacing the stored context or flags.
        if (mTtsRemoteApi.isInited()) {
            return true;
        }
        mWeakReference = new WeakReference<>(context);
        mUseApk = useApk;
        mUseSystemTts = useSystemTts;
        return connect();
    }

    public void destroy() {
        if (mWeakReference != null && mWeakReference.get() != null) {
            mWeakReference.get().unbindService(mServiceConnection);
        }
    }

    public ITtsApi getRemoteApi() {
        return mTtsRemoteApi;
    }

    public void setTtsSpeakerInfoForPush(@NonNull String accent, String speaker) {
        mTtsRemoteApi.setTtsSpeakerInfoForPush(accent, speaker);
    }

    private boolean connect() {
        if (mWeakReference == null || mWeakReference.get() == null) {
            return false;
        }
        Context context = mWeakReference.get();
        ApplicationInfo appInfo;
        Intent intent = new Intent();
        // The returned intent is discarded; the call matters only for setting mUseApk and
        // mUseWecarSpeech before they are read below.
        getMatchIntent(context);
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (mUseApk) {
                intent.setClassName(DEFAULT_TTS_APK_PACKAGE_NAME, TtsService.class.getName());
            } else {
                // Order of precedence: useApk, then this app's meta-data entry for the action,
                // then the speech app, then TAES. For example, with useApk false, no meta-data and
                // no matching package, the TAES router decides.
                if (appInfo != null && appInfo.metaData != null && appInfo.metaData.getString(
                        TTS_SERVICE_ACTION) != null) {
                    mUseInnerTts = true;
                    intent.setClass(context, TtsService.class);
                    TtsLog.d(TAG, "use tts sdk service:");
                } else if (mUseWecarSpeech) {
                    intent.setClassName(DEFAULT_WECARSPEECH_APK_PACKAGE_NAME,
                            TtsService.class.getName());
                } else {
                    TtsLog.d(TAG, "Connect TAES TTS");
                    TAESSubServiceRouterStrategy tttTaesSubServiceRouterStrategy =
                            new TAESSubServiceRouterStrategy();
                    tttTaesSubServiceRouterStrategy.scanAndSortService(context,
                            "com.tencent.taes.tts.ACTION", Arrays.asList(mTaesRouterPkgs));
                    ServiceItemInfo serviceItemInfo =
                            tttTaesSubServiceRouterStrategy.getHostServiceInfo();
                    TtsLog.d(TAG, "Connect TAES TTS serviceItemInfo:" + serviceItemInfo);
                    // When no TAES host is found, the attempt ends without binding and without
                    // scheduling a retry.
                    if (serviceItemInfo == null) {
                        return false;
                    }
                    intent = serviceItemInfo.intent;
                    mUseTaesTts = true;
                }
            }
        } catch (Throwable throwable) {
            // A failure while choosing the target is only printed; the intent may still be empty
            // and is caught by the fallback below.
            throwable.printStackTrace();
        }
        TtsLog.d(TAG, "Connect intent:" + intent);
        // An intent with neither a component nor a package is pointed at this app's own
        // TtsService.
        if (intent.getComponent() == null && intent.getPackage() == null) {
            intent.setClassName(context.getPackageName(), TtsService.class.getName());
        }
        TtsLog.d(TAG, "Connect real intent:" + intent);
        intent.putExtra("useSystemTts", mUseSystemTts);
        boolean connectSuccess =
                context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        if (connectSuccess) {
            // Each successful bind schedules a check 5000 ms later on a worker thread; it calls
            // connect again only if onServiceConnected has not fired by then.
            ThreadUtils.runOnWorkerThreadDelayed(this::reconnect, 5000L);
        } else {
            TtsLog.e(TAG, "TtsService connecting fail...");
        }
        return connectSuccess;
    }

    private void reconnect() {
        if (!mIsServiceConnected) {
            connect();
            TtsLog.d(TAG, "TtsService reconnecting...");
        }
    }

    public final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TtsLog.d(TAG, "onServiceConnected: " + name);
            // The flag is set before the binder is handed over, so a pending reconnect check sees
            // the connection.
            mIsServiceConnected = true;
            mTtsRemoteApi.binderConnect(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TtsLog.d(TAG, "onServiceDisconnected: " + name);
            // Drops the binder, then rebinds at once through connect, which also schedules another
            // delayed check.
            mTtsRemoteApi.binderDisConnect();
            connect();
        }
    };

    public static void injectLog(ILog logInterface) {
        TtsLog.setLog(logInterface);
    }

    public static void injectNetWork(INetWork network) {
        TtsNetWork.setNetWork(network);
    }

    public static void injectCloudResManager(IClientCloudManager cloudManager) {
        ClientCloudManager.setCloudManager(cloudManager);
    }

    public static void injectLogin(ILogin login) {
        TtsLogin.setLogin(login);
    }

    public boolean getUseApk() {
        return mUseApk;
    }

    /**
     * Queries services for the TTS action, including stopped packages. Finding the TTS app sets
     * mUseApk, clears mUseWecarSpeech and stops the scan. Finding the speech app only sets
     * mUseWecarSpeech and keeps scanning, so a TTS app later in the list still wins.
     */
    private Intent getMatchIntent(Context context) {
        List<ResolveInfo> resolveInfos;
        Intent intent = new Intent(TTS_SERVICE_ACTION);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        resolveInfos = context.getPackageManager().queryIntentServices(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.serviceInfo.packageName.equals(DEFAULT_TTS_APK_PACKAGE_NAME)) {
                intent.setPackage(DEFAULT_TTS_APK_PACKAGE_NAME);
                mUseApk = true;
                mUseWecarSpeech = false;
                break;
            }
            if (resolveInfo.serviceInfo.packageName.equals(DEFAULT_WECARSPEECH_APK_PACKAGE_NAME)) {
                intent.setPackage(DEFAULT_WECARSPEECH_APK_PACKAGE_NAME);
                mUseWecarSpeech = true;
            }
        }
        TtsLog.i(TAG, "Tts Service Package Name : " + intent.getPackage());
        return intent;
    }

    /**
     * Holder class: INSTANCE is built when the class is first initialised, which happens on the
     * first getInstance call.
     */
    public static final class Singleton {
        public static final TtsManager INSTANCE = new TtsManager();
    }
}
