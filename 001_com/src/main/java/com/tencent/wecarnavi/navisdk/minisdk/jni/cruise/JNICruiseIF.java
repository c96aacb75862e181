/*
 * Java declarations for native cruise-mode calls, implemented in a native library that must be
 * loaded before any call. Results come back as int codes or booleans, or through a Bundle passed
 * in.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.cruise;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

public class JNICruiseIF extends BaseJNI {
    public native boolean setDebugMode(boolean open);

    public native int startCruise();

    public native boolean getMessageContent(Bundle outData);

    public native boolean speekEnterCruise();

    /**
     * Five announcement flags passed by position, so their order must match the native signature.
     */
    public native int setCruiseSpeakType(boolean speed, boolean speedLimit, boolean speedCamera, boolean suspiciousArea, boolean remainInfo);

    public native boolean mainSlaveSwitch();

    public native int setCruiseSpeak(boolean value);

    public native int stopCruise();
}
