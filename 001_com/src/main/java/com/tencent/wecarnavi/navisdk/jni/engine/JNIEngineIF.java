/*
 * Native entry points for the map engine: one init and uninit pair, plus a register and unregister
 * pair for each sub service (map, traffic map, cruise, route plan, route guide, light navi,
 * download, voice, search, geo and user center). Init and register calls take a Bundle of key
 * parameters; uninit and unregister calls take none. Each returns an int status, and BaseJNIKey
 * defines 0 as OK and -1 as an error. A call made before the native library is loaded throws
 * UnsatisfiedLinkError.
 */
package com.tencent.wecarnavi.navisdk.jni.engine;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

public class JNIEngineIF extends BaseJNI 
{
	public native int initEngine(Bundle keyParams);
	public native int unInitEngine();
	public native int registerMapSubService(Bundle keyParams);
	public native int unRegisterMapSubService();
	
	public native int registerTrafficMapSubService(Bundle keyParams);
	public native int unRegisterTrafficMapSubService();

	public native int registerCruiseSubService(Bundle keyParams);
	public native int unRegisterCruiseSubService();
	
	/*
	 添加对“路线规划模块”的注册
	*/
	public native int registerRoutePlanSubService(Bundle keyParams);
	public native int unRegisterRoutePlanSubService();
	
	public native int registerRouteGuideSubService(Bundle keyParams);
	public native int unRegisterRouteGuideSubService();
	
	public native int registerLightNaviSubService(Bundle keyParams);
	public native int unRegisterLightNaviSubService();
	
	public native int registerDownloadSubService(Bundle keyParams);
	public native int unRegisterDownloadSubService();
	
	public native int registerVoiceSubService(Bundle keyParams);
	public native int unRegisterVoiceSubService();
	
	public native int registerSearchSubService(Bundle keyParams);
	public native int unRegisterSearchSubService();
	
	public native int registerGeoSubService(Bundle keyParams);
	public native int unRegisterGeoSubService();
	
	public native int registerUCenterSubService(Bundle keyParams);
	public native int unRegisterUCenterSubService();
	
	
}
