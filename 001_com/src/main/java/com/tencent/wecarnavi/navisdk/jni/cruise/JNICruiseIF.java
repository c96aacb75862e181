/*
 * Native entry points for cruise mode: start and stop, speech and debug settings, a speed-limit
 * and traffic switch, and reading pictures and message content into caller-supplied Bundles named
 * outBundle. The bodies come from a native library, so calling them before it is loaded throws
 * UnsatisfiedLinkError.
 */
package com.tencent.wecarnavi.navisdk.jni.cruise;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

public class JNICruiseIF extends BaseJNI 
{
	public native int startCruise();
	public native int stopCruise();
	public native int clearFoucsTraffic();
	public native boolean setFoucsTrafficCallback();
	public native boolean mainSlaveSwitch();
	public native boolean setDebugMode(boolean bDebug);
    public native int setCruiseSpeakType(boolean bSpeakTraffic, boolean bSpeakSpeedLimit, boolean bSpeakCamera, boolean bSpeakRoadName, boolean bSpeakOther);
    public native int setCruiseSpeak(boolean bSpeak);
    public native int getCurCruisePic(Bundle outBundle);
    public native int updateCruisePic(int popPicType, String picOutFileName);
    public native boolean getMessageContent(Bundle outBundle);
    public native boolean speekEnterCruise();
}
