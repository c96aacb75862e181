package com.tencent.wecarnavi.sdk;

import com.tencent.wecarnavi.sdk.bean.location.LocationStatusModel;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;

/**
 * 定位相关接口
 */
public interface NaviSdkLocationApi extends NaviSdkApi {
    /**
     * 查询定位状态
     */
    void queryLocationStatus(GenericResultListener<LocationStatusModel> resultListener);
}
