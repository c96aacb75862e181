package com.tencent.wecarnavi.navisdk.minisdk.jni.place;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

/**
 * 地点分享服务Jni层。
 */
public class JNIPlaceIF extends BaseJNI {

    /**
     * 打开地点分享，意思是车辆可以收到地点分享了
     * 
     * @return 返回值
     */
    public native int PlaceShareOpen();

    /**
     * 关闭地点分享，意思是车辆不能收到地点分享了
     * 
     * @return 返回值
     */
    public native int PlaceShareClose();

    /**
     * 查询分享状态
     * 
     * @param car_number 车辆id
     * @return 返回值
     */
    public native int PlaceShareQuery(String car_number);

    /**
     * 获取地点分享openid
     * 
     * @return 返回值
     */
    public native String GetShareId();

    /**
     * 获取地点分享启用状态
     * 
     * @return 返回值
     */
    public native String GetShareState();

    /**
     * 设置测试环境
     * @param isTestEnvironment 是否测试环境
     * @return 返回值
     */
    public native int setTestEnvironment(boolean isTestEnvironment);

}
