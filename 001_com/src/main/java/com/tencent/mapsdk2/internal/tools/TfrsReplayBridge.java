/*
 * Bridge to optional native recording/replay functions. The native library is loaded once and
 * lazily. isNativeAvailable then checks whether the recording natives are linked by calling
 * nativeIsRecording, and caches the answer in tfrsState. Each public wrapper calls
 * isNativeAvailable first and returns a fixed fallback instead of calling an unlinked native. Most
 * calls take a long native map handle and pass it through unchanged.
 */
package com.tencent.mapsdk2.internal.tools;

import android.util.Log;

/**
 * TFRS Replay JNI 桥接
 */
public final class TfrsReplayBridge {

    public static final String TAG = "TfrsReplay";
    /**
     * Both flags are volatile so the unlocked fast-path checks see writes made under the class
     * lock. Once jniAvailable becomes false, loading is never tried again.
     */
    public static volatile boolean jniLoaded = false;
    public static volatile boolean jniAvailable = true;

    /**
     * TFRS 状态缓存：-1=未检测, 0=未编译, 1=已编译
     * 通过探测 native 方法是否存在来判断。
     */
    public static volatile int tfrsState = -1;

    /**
     * 延迟加载 JNI 库，仅首次调用时加载
     */
    public static void loadNativeLibrary() {
        // Double-checked locking: the first test avoids taking the lock after the outcome is
        // known, and the second test inside the lock stops two threads from both loading.
        if (jniLoaded || !jniAvailable) return;
        synchronized (TfrsReplayBridge.class) {
            if (jniLoaded || !jniAvailable) return;
            try {
                System.loadLibrary("txmapsdk");
                jniLoaded = true;
                Log.i(TAG, "JNI lib loaded (txmapsdk)");
            } catch (Throwable e) {
                Log.e(TAG, "Failed to load txmapsdk: " + e.getMessage());
                jniAvailable = false;
            }
        }
    }

    /**
     * 检测 native 方法是否存在（即 TXMAP_TFRS_ENABLED=1 编译的库）。
     * 用 native 方法 nativeIsRecording 探测，失败说明方法不存在。
     */
    public static boolean isNativeAvailable() {
        // After the first probe tfrsState is 0 or 1 and is never reset, so later calls return
        // without locking.
        if (tfrsState != -1) return tfrsState == 1;
        synchronized (TfrsReplayBridge.class) {
            if (tfrsState != -1) return tfrsState == 1;
            // Called while holding the class lock; loadNativeLibrary locks the same class, which
            // is allowed because Java monitors are reentrant.
            loadNativeLibrary();
            if (!jniAvailable) {
                tfrsState = 0;
                return false;
            }
            // Only UnsatisfiedLinkError is caught, and the boolean returned by the probe call is
            // ignored. Only whether the call links matters.
            try {
                // 任意一个 native 方法能调通即可判定 TFRS 已编译
                nativeIsRecording();
                tfrsState = 1;
                Log.i(TAG, "TFRS native available (TXMAP_TFRS_ENABLED=1)");
            } catch (UnsatisfiedLinkError e) {
                tfrsState = 0;
                Log.w(TAG, "TFRS native NOT compiled (TXMAP_TFRS_ENABLED=0), bridge disabled");
            }
        }
        return tfrsState == 1;
    }

    /** 录制模式 */
    public static final int MODE_LITE = 0;
    /**
     * MODE_LITE doubles as the fallback result of getRecordingMode when the natives are absent.
     */
    public static final int MODE_REPLAY = 1;

    // ============================ native methods ============================

    public static native boolean nativeIsRecording();
    /**
     * Every pTxMap parameter is a native map handle, passed through without any check.
     */
    public static native int nativeGetRecordedFrameCount(long pTxMap);
    public static native int nativeGetReplayFrameCount(long pTxMap);
    public static native int nativeStartRecording(int mode, String basePath, long pTxMap);
    public static native int nativeStopRecording(long pTxMap);
    public static native int nativeReplayFrame(long frameId, long pTxMap);
    public static native String nativeGetLastReplayResult(long pTxMap);
    public static native long[] nativeGetFrameIdList(long pTxMap);
    public static native boolean nativeIsInReplayMode(long pTxMap);
    public static native int nativeExitReplayMode(long pTxMap);
    public static native void nativeSetRecordingMode(int mode, long pTxMap);
    public static native int nativeGetRecordingMode(long pTxMap);
    public static native String nativeGetRecordingBasePath(long pTxMap);
    public static native void nativeSetRecordingTestMode(boolean enabled, long pTxMap);

    // ============================ 安全包装方法 ============================
    // 所有包装方法在 native 未编译时返回安全默认值，不触发 UnsatisfiedLinkError

    /**
     * 判断 TFRS 是否已编译进 native 库。
     */
    public static boolean isTfrsSupported() {
        return isNativeAvailable();
    }

    public static boolean isRecording() {
        if (!isNativeAvailable()) return false;
        return nativeIsRecording();
    }

    public static int getRecordedFrameCount(long tjni) {
        if (!isNativeAvailable()) return 0;
        return nativeGetRecordedFrameCount(tjni);
    }

    public static int getReplayFrameCount(long tjni) {
        if (!isNativeAvailable()) return 0;
        return nativeGetReplayFrameCount(tjni);
    }

    public static int startRecording(int mode, String path, long tjni) {
        // -99 is the fallback status for each int-returning action wrapper (start, stop, replay,
        // exit) when the natives are absent.
        if (!isNativeAvailable()) return -99;
        return nativeStartRecording(mode, path, tjni);
    }

    public static int stopRecording(long tjni) {
        if (!isNativeAvailable()) return -99;
        return nativeStopRecording(tjni);
    }

    public static int replayFrame(long frameId, long tjni) {
        if (!isNativeAvailable()) return -99;
        return nativeReplayFrame(frameId, tjni);
    }

    public static String getLastReplayResult(long tjni) {
        if (!isNativeAvailable()) return "";
        return nativeGetLastReplayResult(tjni);
    }

    public static long[] getFrameIdList(long tjni) {
        // Returns a fresh empty array, not null, so callers can iterate without a null check.
        if (!isNativeAvailable()) return new long[0];
        return nativeGetFrameIdList(tjni);
    }

    public static boolean isInReplayMode(long tjni) {
        if (!isNativeAvailable()) return false;
        return nativeIsInReplayMode(tjni);
    }

    public static int exitReplayMode(long tjni) {
        if (!isNativeAvailable()) return -99;
        return nativeExitReplayMode(tjni);
    }

    public static void setRecordingMode(int mode, long tjni) {
        if (!isNativeAvailable()) return;
        nativeSetRecordingMode(mode, tjni);
    }

    public static int getRecordingMode(long tjni) {
        if (!isNativeAvailable()) return MODE_LITE;
        return nativeGetRecordingMode(tjni);
    }

    public static String getRecordingBasePath(long tjni) {
        // Unlike getLastReplayResult, which falls back to an empty string, this wrapper returns
        // null when the natives are absent, so callers must null-check.
        if (!isNativeAvailable()) return null;
        return nativeGetRecordingBasePath(tjni);
    }

    public static void setRecordingTestMode(boolean test, long tjni) {
        if (!isNativeAvailable()) return;
        nativeSetRecordingTestMode(test, tjni);
    }
}
