/*
 * Forwards log messages and upload records to the native core through TXCoreJni, one method per
 * level, each passing its own fixed level code. The shared INSTANCE is built when the class loads,
 * and its constructor loads the native library first.
 */
package com.tencent.mapsdk2.internal.util.log;

import com.tencent.mapsdk2.api.listeners.callbacks.ILogCallback;
import com.tencent.mapsdk2.jni.TXCoreJni;

public class MarsLogger {
    public static final String LIB_TAG = "txmapsdk";
    public static MarsLogger INSTANCE = new MarsLogger();
    /**
     * Set only after checkToLoadLibrary returns without throwing; every logging and upload method
     * checks it before calling native code.
     */
    public boolean mNativeLoaded = false;

    public MarsLogger() {
        TXCoreJni.checkToLoadLibrary();
        mNativeLoaded = true;
    }

    /**
     * 设置日志回调，当前为空实现
     * @param callback 日志回调
     */
    public void setLogCallback(ILogCallback callback) {

    }

    public void logTrace(String msg) {
        if (mNativeLoaded) {
            TXCoreJni.nativeSetMarsXLogInfo(-2, msg);
        }
    }

    public void logDebug(String msg) {
        if (mNativeLoaded) {
            TXCoreJni.nativeSetMarsXLogInfo(0, msg);
        }
    }

    public void logInfo(String msg) {
        if (mNativeLoaded) {
            TXCoreJni.nativeSetMarsXLogInfo(2, msg);
        }
    }

    public void logWarn(String msg) {
        if (mNativeLoaded) {
            TXCoreJni.nativeSetMarsXLogInfo(1, msg);
        }
    }

    public void logError(String msg) {
        if (mNativeLoaded) {
            TXCoreJni.nativeSetMarsXLogInfo(-1, msg);
        }
    }

    /**
     * Returns the eagerly built instance; INSTANCE is a public non-final field, so whatever was
     * last assigned there is returned.
     */
    public static MarsLogger getInstance() {
        return INSTANCE;
    }


    /**
     * Upload methods pass the record object itself to native code and skip null records.
     */
    public void uploadWarnLog(final TXLogUtil.UploadLog uploadLog) {
        if (mNativeLoaded && uploadLog != null) {
            TXCoreJni.nativeUploadLogInfo(1, uploadLog);
        }
    }

    public void uploadDebugLog(final TXLogUtil.UploadLog uploadLog) {
        if (mNativeLoaded && uploadLog != null) {
            TXCoreJni.nativeUploadLogInfo(0, uploadLog);
        }
    }

    public void uploadInfoLog(final TXLogUtil.UploadLog uploadLog) {
        if (mNativeLoaded && uploadLog != null) {
            TXCoreJni.nativeUploadLogInfo(2, uploadLog);
        }
    }
}
