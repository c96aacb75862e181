package com.tencent.txmapsdk;

/**
 * Receives raw data output tagged with the name of the interface that produced it.
 */
public interface DataCallback2 {
    /**
     * 输出数据
     * @param method 接口名
     * @param data 数据
     * @param length 数据大小
     */
    void onData(String method, byte[] data, int length);
}
