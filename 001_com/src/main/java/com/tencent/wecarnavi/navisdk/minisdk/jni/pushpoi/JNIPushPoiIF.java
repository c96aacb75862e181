package com.tencent.wecarnavi.navisdk.minisdk.jni.pushpoi;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

/**
 * 推送POI服务Jni层。
 */
public class JNIPushPoiIF extends BaseJNI {
 
    /**
     * 初始化
     * 
     * @return 返回值
     */
    public native int Init(String assistPath, String userDir);

    /**
     * 取消同步
     * 
     * @return 返回值
     */
    public native int CancelSync();
   
    /**
     * 开始同步
     * @return 返回值
     */
    public native int StartSync();

    /**
     * 增加一个Push进来的POI
     * 
     * @return 返回值
     */
    public native int Add(Bundle bundle);

    /**
     * 更新一个Push过来的POI
     * 
     * @return 返回值
     */
    public native int Update(Bundle bundle);

    /**
     * 设置这个地点已读
     * 
     * @return 返回值
     */
    public native int ModifyReadMark(Bundle bundle);

    /**
     * 设置所有地点都已读
     * 
     * @return 返回值
     */
    public native int ModifyAllReadMark();

    /**
     * 移除一个地点
     * 
     * @return 返回值
     */
    public native int Remove(Bundle bundle);
    
    /**
     * 清空所有POI
     * 
     * @return 返回值
     */
    public native int ClearPushPoi();

    /**
     * 获取所有地点列表
     * 
     * @return 返回值
     */
    public native int GetAll(Bundle bundle);

    /**
     * 设置测试环境
     * 
     * @return 返回值
     */
    public native int setTestEnvironment(boolean isTestEnvironment);


}
