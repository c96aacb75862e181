package com.tencent.mapsdk2.api.listeners.status;

/**
 * Returns a JSON string for the given methodId. The Unity side requests it only once.
 */
public interface IUnityMapViewListener {

    /**
     * 数据请求回调,目前 unity 方面只会调用一次
     *
     * @param methodId 一个类型的事件由一个 methodId 来标识
     *
     * @return json 字符串数据
     */
    String onSendMessageToUnity(int methodId);

}
