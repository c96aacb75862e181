/*
 * Process-wide entry point to a native map data service. The Singleton holder supplies one Nerd
 * instance, and most of its methods log and forward to private native calls. Configuration goes in
 * through initGlobalConfig, which refuses a GlobalConfig without a data root.
 * clearAllCacheBeforeInit instead deletes directories from Java. The instance keeps the current
 * event and global event listeners so that a replaced one can be detached first. Static members
 * cover logger setup, network state and an HTTP receive listener kept in a static field shared by
 * all callers.
 */
package com.tencent.map.nerdapi.api;

import android.util.Log;

import com.tencent.map.nerdapi.internal.FileUtil;
import com.tencent.pangu.plog.LoggerConfig;

public class Nerd {
    private static final String TAG = "com.tencent.map.nerdapi.api.Nerd";
    /**
     * Static, so one listener is shared by every caller; this class only stores and returns it.
     */
    private static IHttpReceiveListener receiveListener;
    /**
     * Kept so the next setNerdEventListener call can detach it before replacing it.
     */
    private NerdEventListener eventListener;
    private NerdGlobalEventListener globalEventListener;

    public interface IHttpReceiveListener {
        void onReceive(String str, long j);
    }

    /**
     * Int codes used as the second argument of networkChanged; the annotation type serves only as
     * a namespace for them.
     */
    public @interface NetworkCondition {
        public static final int BAD = 2;
        public static final int GOOD = 1;
        public static final int OFFLINE = 0;
        public static final int POSSIBLE_DISCONNECTED = 3;
    }

    /**
     * Codes for the first argument of networkChanged; WIFI is 0 and ETHERNET is 1.
     */
    public @interface NetworkStatus {
        public static final int ETHERNET = 1;
        public static final int MOBILE_2G = 2;
        public static final int MOBILE_3G = 3;
        public static final int MOBILE_4G = 4;
        public static final int MOBILE_5G = 5;
        public static final int OTHER = 6;
        public static final int WIFI = 0;
    }

    /**
     * Pair of directories taken by clearAllCacheBeforeInit, which deletes both.
     */
    public static class MapCachePath {
        public String dataPath;
        public String logPath;

        public MapCachePath(String dataPath2, String logPath2) {
            this.dataPath = dataPath2;
            this.logPath = logPath2;
        }
    }

    /**
     * Holder idiom: the JVM creates instance when Singleton is first initialized, so getInstance
     * needs no locking to get a single object.
     */
    public static class Singleton {
        public static Nerd instance = new Nerd();

        private Singleton() {
        }
    }

    public static IHttpReceiveListener getReceiveListener() {
        return receiveListener;
    }

    public static void setReceiveListener(IHttpReceiveListener receiveListener2) {
        receiveListener = receiveListener2;
    }

    public static Nerd getInstance() {
        return Singleton.instance;
    }

    public void setDataDiffUpdateEnable(boolean set) {
        nativeSetDataDiffUpdateEnable(set);
    }

    /**
     * The old listener is detached before the field is overwritten; otherwise its reference would
     * be lost with its native side still attached. Passing null detaches the old listener, logs an
     * error and registers nothing, which leaves no listener. Passing the same listener again
     * detaches it and then registers it anew.
     */
    public void setNerdEventListener(NerdEventListener listener) {
        if (this.eventListener != null) {
            this.eventListener.nativeDetach();
        }
        this.eventListener = listener;
        if (listener == null) {
            Log.e(TAG, "setNerdEventListener null");
        } else {
            nativeSetNerdEventListener(listener);
        }
    }

    /**
     * Same detach-then-replace order as setNerdEventListener, applied to the global listener.
     */
    public void setNerdGlobalEventListener(NerdGlobalEventListener listener) {
        if (this.globalEventListener != null) {
            this.globalEventListener.nativeDetach();
        }
        this.globalEventListener = listener;
        if (listener == null) {
            Log.e(TAG, "setNerdGlobalEventListener null");
        } else {
            nativeSetNerdGlobalEventListener(listener);
        }
    }

    /**
     * Deletes both directories through FileUtil with no native call; path must be non-null, or
     * reading its fields throws NullPointerException.
     */
    public void clearAllCacheBeforeInit(MapCachePath path) {
        FileUtil.deleteDir(path.dataPath);
        FileUtil.deleteDir(path.logPath);
    }

    /**
     * String concatenation turns a null config into "null" for the log, and the dataRootPath read
     * then throws NullPointerException. A null dataRootPath throws RuntimeException before the
     * native call; an empty string passes the check.
     */
    public void initGlobalConfig(GlobalConfig config) {
        Log.i(TAG, "initGlobalConfig: config is " + config);
        if (config.dataRootPath == null) {
            throw new RuntimeException("data root path in global config is null");
        }
        nativeInitGlobalConfig(config);
    }

    public boolean setGlobalLanguage(int languageType) {
        return nativeSetGlobalLanguage(languageType);
    }

    /**
     * Logs the native value and returns it unchanged.
     */
    public int getProductVersionForHD() {
        int pv = nativeGetProductVersionForHD();
        Log.i(TAG, "getProductVersionForHD: pv is " + pv);
        return pv;
    }

    /**
     * Pause and resume only log and forward; no Java state records whether the service is paused,
     * so repeated calls all reach native code.
     */
    public void pauseNerdService() {
        Log.i(TAG, "Call PauseNerdService.");
        nativePauseNerdService();
    }

    public void resumeNerdService() {
        Log.i(TAG, "Call ResumeNerdService.");
        nativeResumeNerdService();
    }

    /**
     * The native int is returned as is; the listener's onResult takes a handle and an error code,
     * and NerdClearLocalCacheListener defines the OK, FAILED, WORKING and TIMEOUT values.
     */
    public int asyncClearLocalCache(NerdClearLocalCacheParam param, NerdClearLocalCacheListener listener) {
        return nativeAsyncClearLocalCache(param, listener);
    }

    /**
     * Static, so it can be called without getInstance; all three arguments pass straight to native
     * code.
     */
    public static void initLogger(String logDir, int logMode, int maxSaveFileCount) {
        nativeInitLogger(logDir, logMode, maxSaveFileCount);
    }

    public static LoggerConfig getLoggerConfig() {
        return nativeGetLoggerConfig();
    }

    /**
     * Two separate native calls, status first and then condition. For example,
     * networkChanged(NetworkStatus.WIFI, NetworkCondition.GOOD) passes 0 and then 1.
     */
    public static void networkChanged(int networkStatus, int networkCondition) {
        nativeSetNetworkStatus(networkStatus);
        nativeSetNetworkCondition(networkCondition);
    }

    public static int getNetworkStatus() {
        return nativeGetNetworkStatus();
    }

    public static int getNetworkCondition() {
        return nativeGetNetworkCondition();
    }

    private native int nativeAsyncClearLocalCache(NerdClearLocalCacheParam nerdClearLocalCacheParam, NerdClearLocalCacheListener nerdClearLocalCacheListener);

    private native void nativeClearAllCacheBeforeInit(String str, String str2);

    private static native LoggerConfig nativeGetLoggerConfig();

    private static native int nativeGetNetworkCondition();

    private static native int nativeGetNetworkStatus();

    private native int nativeGetProductVersionForHD();

    private native void nativeInitGlobalConfig(GlobalConfig globalConfig);

    private static native void nativeInitLogger(String str, int i, int i2);

    private native void nativePauseNerdService();

    private native void nativeResumeNerdService();

    private native void nativeSetDataDiffUpdateEnable(boolean z);

    private native boolean nativeSetGlobalLanguage(int i);

    private native void nativeSetNerdEventListener(NerdEventListener nerdEventListener);

    private native void nativeSetNerdGlobalEventListener(NerdGlobalEventListener nerdGlobalEventListener);

    private static native void nativeSetNetworkCondition(int i);

    private static native void nativeSetNetworkStatus(int i);
}
