/*
 * Wraps a native logging backend. Each init stores the config and callback, points the preferences
 * singleton at the context, then hands the config to the native init overload, with or without a
 * backflow config. The preferences step always runs before the native call. destroy tears down the
 * native side and drops the callback reference.
 */
package com.tencent.pangu.cloudlog.impl;

import android.content.Context;

import com.tencent.pangu.cloudlog.CloudLogBackflowConfig;
import com.tencent.pangu.cloudlog.CloudLogCallback;
import com.tencent.pangu.cloudlog.CloudLogInitConfig;
import com.tencent.pangu.plog.LoggerConfig;

public class CloudLogImpl {
    private CloudLogInitConfig mInitConfig;
    private CloudLogCallback mCallback = null;

    private static native boolean nativeDestroy();

    private static native boolean nativeInit(CloudLogInitConfig config, CloudLogBackflowConfig backflowConfig,
                                             CloudLogCallback callback);

    private static native boolean nativeInit(CloudLogInitConfig config, CloudLogCallback callback);

    public static native LoggerConfig nativeGetLoggerConfig();

    public static native void nativeInitLogger(String str, int i, int i2);

    /**
     * Native teardown runs first. The callback is cleared even when native reports failure, and
     * that native result is what is returned.
     */
    public boolean destroy() {
        boolean destroy = nativeDestroy();
        this.mCallback = null;
        return destroy;
    }

    public boolean init(Context context, CloudLogInitConfig initConfig, CloudLogCallback cb) {
        this.mInitConfig = initConfig;
        this.mCallback = cb;
        // The preferences store is set up before the native call. Calling init again keeps the
        // store from the first call.
        CloudLogPreferences.getInstance().init(context);
        return nativeInit(initConfig, cb);
    }

    /**
     * Same as the three-argument init, but also passes a backflow config to the native overload
     * that takes it.
     */
    public boolean init(Context context, CloudLogInitConfig initConfig, CloudLogBackflowConfig backFlowConfig,
                        CloudLogCallback cb) {
        this.mInitConfig = initConfig;
        this.mCallback = cb;
        CloudLogPreferences.getInstance().init(context);
        return nativeInit(initConfig, backFlowConfig, cb);
    }

}
