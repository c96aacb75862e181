package com.tencent.mapsdk2.api.listeners.callbacks;

/**
 * 错误面板回调
 */
public interface IErrorInfoCallback {

    /**
     * 接收错误信息
     * 
     */
    void onError(String errorInfo);
}
