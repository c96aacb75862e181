package com.tencent.mapsdk2.api.listeners.callbacks;

/**
 * log提示监听器
 */
public interface ILogCallback {

    /**
     * 打印log回调
     * 
     */
    void onPrintLog(String log);
}
