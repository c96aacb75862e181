/*
 * Declares the group long-connection service. It covers lifecycle (init, destroy, disconnect,
 * reconnect), a connection check, registration of IGroupLongLinkListener callbacks, uploading
 * vehicle locations, and turning location sharing on and off.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.common.LongConnLocation;

/**
 * 长链接服务
 */
public interface IGroupLongLinkService {

    void init();

    void destroy();

    /**
     * 监听长链接回调
     * @param listener
     */
    void registerListener(IGroupLongLinkListener listener);

    /**
     * 注销长链接回调
     * @param listener
     */
    void unRegisterListener(IGroupLongLinkListener listener);

    void disconnect();

    void reconnect(boolean isAppInBackground);

    boolean isConnected();

    /**
     * 上传车辆的位置
     * @param LongConnLocation
     */
    void updateLocation(LongConnLocation LongConnLocation);

    /**
     * 开启位置共享
     */
    void startShareLocation();

    /**
     * 关闭位置共享
     */
    void stopShareLocation();
}
