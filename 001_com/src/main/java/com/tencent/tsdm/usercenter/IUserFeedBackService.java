package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.external.IUserFeedBackListener;

/**
 * Feedback channel with a connection state, whose listeners drive the small blue-dot indicator.
 */
public interface IUserFeedBackService {
    /**
     * Sets up the service; the other methods here are meant to be used after init.
     */
    void init();

    /**
     * 销毁服务
     */
    void destroy();

    /**
     * 重新连接
     * @param forceConnect
     */
    void reconnect(boolean forceConnect);

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 小蓝点: 监听
     * @param listener
     */
    void registerListener(IUserFeedBackListener listener);

    /**
     * 小蓝点: 取消监听
     * @param listener
     */
    void unRegisterListener(IUserFeedBackListener listener);

    /**
     * 获取连接状态
     */
    boolean isConnected();
}
