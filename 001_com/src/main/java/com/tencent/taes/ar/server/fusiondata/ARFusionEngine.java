/*
 * Holds one process-wide fusion engine created on first init and exposes static calibration,
 * camera-status and model-switch calls. getInstance returns null until init has been called with a
 * non-null Context.
 */
package com.tencent.taes.ar.server.fusiondata;

import android.content.Context;

public class ARFusionEngine {

    private static ARFusionEngine sInstance;

    /**
     * A null context returns null without creating the instance. Double-checked locking under the
     * class monitor keeps concurrent first calls from creating two objects. The context is not
     * stored.
     */
    public static ARFusionEngine init(Context context) {
        if (context == null) {
            return null;
        }

        if (sInstance == null) {
            synchronized (ARFusionEngine.class) {
                if (sInstance == null) {
                    sInstance = new ARFusionEngine();
                }
            }
        }

        return sInstance;
    }

    public static ARFusionEngine getInstance() {
        return sInstance;
    }

    /**
     * Returns 0 for any calibrateType and does not call nativeStartCalibration.
     */
    public static int startCalibration(int calibrateType) {
        return 0;
    }

    public static void getInstallAngle() {
        //pass
    }

    public static void notifyReverseCameraStatus(int status) {
        //pass
    }

    public static void nativeSetARDataDir(String arDataDir) {
        //pass
    }

    public static int nativeStartCalibration(int calibrateType) {
        //pass
        return 0;
    }
    public static void nativeGetInstallAngle() {
        //pass
    }

    public static void nativeNotifyReverseCameraStatus(int status) {
        //pass
    }

    public static String nativeGetARSDKVersion() {
        //pass
        return "";
    }

    public static void nativeSetLightModelState(boolean state) {
        //pass
    }

    public static void nativeSetSignModelState(boolean state) {
        //pass
    }

}
