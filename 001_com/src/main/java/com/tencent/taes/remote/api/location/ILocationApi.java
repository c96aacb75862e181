/*
 * Declares the location calls a client makes: start locating with an int type, stop locating,
 * register a cache listener, and read the current fix as a LocationBean.
 */
package com.tencent.taes.remote.api.location;

import com.tencent.taes.remote.api.location.bean.LocationBean;
import com.tencent.taes.talrevel.LocationCacheListener;

/**
 * 定位组件API
 */
public interface ILocationApi {

    void startLocation(int type);

    void stopTencentLocation();

    void registerLocationInfoListener(LocationCacheListener arg0);

    LocationBean getCurLocation();
}
