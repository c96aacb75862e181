package com.tencent.wecarnavi.navisdk.minisdk.jni.utils;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

/**
 * NDK JNI: 系统工具接口映射类
 */
public class JNIToolIF extends BaseJNI {

	/**
	 * 坐标转换
	 * 
	 * @param params 数据说明
	 *            { 具体请看JNIToolKey定义的Bundle数据kv说明 }
	 * @return 错误码
	 */
	public static native int coordtrans(Bundle params);
	
	public static native double geoSphereDistance(double fromlatitude, double fromlongitude, double tolatitude, double tolongitude);
	
	public static native int flushLog();
	
    /**
     * 启动性能测试数据搜集
     */
    public static native int startProfiler();
    
    /**
     * 停止性能测试数据搜集， 并将数据输出到文件中
     * @param fileName 文件名字
     */
    public static native int cleanupProfiler(String fileName);
}
