/*
 * Native entry points for starting and stopping the engine and its sub-services. Calls come in
 * register and unregister pairs, one pair for each sub-service: map, route plan, route guidance,
 * search, traffic map, cruise, geo, user center, light navigation, voice and download. Each
 * register call takes a Bundle of settings, and each unregister call takes no arguments. Every
 * method returns an int code. Nothing in Java makes init run before the register calls, so the
 * native side alone sets which order it accepts.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.engine;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

public class JNIEngineIF extends BaseJNI {
    public native int initEngine(Bundle inData);

    public native int unInitEngine();

    public native int registerMapSubService(Bundle inData);

    public native int unRegisterMapSubService();

    public native int registerRoutePlanSubService(Bundle inData);

    public native int unRegisterRoutePlanSubService();

    public native int registerRouteGuideSubService(Bundle inData);

    public native int unRegisterRouteGuideSubService();

    public native int registerSearchSubService(Bundle inData);

    public native int unRegisterSearchSubService();

    public native int registerTrafficMapSubService(Bundle inData);

    public native int unRegisterTrafficMapSubService();

    public native int registerCruiseSubService(Bundle inData);

    public native int unRegisterCruiseSubService();

    public native int registerGeoSubService(Bundle inData);

    public native int unRegisterGeoSubService();

    public native int registerUCenterSubService(Bundle inData);

    public native int unRegisterUCenterSubService();

    public native int registerLightNaviSubService(Bundle inData);

    public native int unRegisterLightNaviSubService();

    public native int registerVoiceSubService(Bundle inData);

    public native int unRegisterVoiceSubService();

    public native int registerDownloadSubService(Bundle inData);

    public native int unRegisterDownloadSubService();

    /**
     * Two global switches, each taking a boolean and returning an int code.
     */
    public native int setHttpsEnable(boolean flag);

    public native int setHalleyEnable(boolean enable);
}
