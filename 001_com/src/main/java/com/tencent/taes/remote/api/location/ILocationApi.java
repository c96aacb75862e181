package com.tencent.taes.remote.api.location;

/**
 * 定位组件API
 */
public interface ILocationApi {

    void startLocation(int type);

    void stopTencentLocation();
}
