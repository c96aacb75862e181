package com.tencent.wecarnavi.navisdk.minisdk.jni.sysconfig;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

/**
 * Nav SDK上层配置接口
 */
public class JNISysConfigIF extends BaseJNI {
    
    /**
     * 设置容器相关配置
     */
    public native boolean setConfig(String type, String value);
}
