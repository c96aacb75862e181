/*
 * Native calls for light navigation: start, stop, retry, route choice, parallel road switching,
 * voice and announcement settings, and Bundle-based queries for route description, report info,
 * bounds and message content. It implements JNILightNaviKey, so its key and status constants are
 * usable without a prefix.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.lightnavi;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

public class JNILightNaviIF extends BaseJNI implements JNILightNaviKey {

    public native int setVoiceSpeak(boolean isPlaying);

    public native int routeSelect(int type);

    public native int getRouteDescription(Bundle in);

    public native int parallelSwitch();

    public native int startLightNavi();

    public native int stopLightNavi();

    public native int getEarnReportInfo(Bundle in);

    public native int getBoundRect(Bundle in);

    public native boolean getMessageContent(Bundle in);

    /**
     * Five flags in the same positional order as JNICruiseIF.setCruiseSpeakType.
     */
    public native int setLightNaviSpeakType(boolean speed, boolean speedLimit, boolean speedCamera, boolean suspiciousArea, boolean remainInfo);

    public native int reTryCalc();
}
