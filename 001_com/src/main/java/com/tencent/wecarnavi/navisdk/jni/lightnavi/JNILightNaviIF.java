package com.tencent.wecarnavi.navisdk.jni.lightnavi;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

/**
 * JNILightNavi  
 * 
 *
 */
public class JNILightNaviIF extends BaseJNI implements JNILightNaviKey
{

    /**
     * The route description is written into the caller's Bundle under keys from JNILightNaviKey.
     */
    public native int getRouteDescription(Bundle bundle);
    
    public native int parallelSwitch();
    
    public native int startLightNavi();
    
    public native int stopLightNavi();
    
    public native int getBoundRect(Bundle bundle);
    
    public native int getEarnReportInfo(Bundle bundle);
    
    /**
     * Unlike most calls here this returns a boolean instead of JNI_OK or JNI_ERR.
     */
    public native boolean getMessageContent (Bundle bundle);

    /**
     * 语音播报设置
     * @param toneIntervalStatus        播放间隔
     * @param straightRoadStatus        畅通路
     * @param onBridgesStatus           桥上
     * @param expresswayPassStatus      高速
     * @param ordinaryRoadStatus        普通路
     * @return
     */
    public native int setLightNaviSpeakType(
            boolean toneIntervalStatus,
            boolean straightRoadStatus,
            boolean onBridgesStatus,
            boolean expresswayPassStatus,
            boolean ordinaryRoadStatus);

    /**
     * 是否语音播报造路面
     * 
     * @param isVoiceSpeak true 播报 false 不播报
     * @return JNI_OK 调用成功 JNI_ERR 调用失败
     */
    public native int setVoiceSpeak(boolean isVoiceSpeak);

    /**
     * routeIndex selects one of the routes already calculated.
     */
    public native int routeSelect(int routeIndex);
    
    public native int reTryCalc();
}
