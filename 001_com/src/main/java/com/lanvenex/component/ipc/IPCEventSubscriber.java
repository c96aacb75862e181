package com.lanvenex.component.ipc;

/**
 * 事件订阅者。调用订阅接口时（同步）添加监听者到订阅者，调用取消订阅接口时（同步）移除监听者。
 */
interface IPCEventSubscriber {
    /**
     * 添加事件监听者
     *
     * @param eventName 事件
     * @param listener  监听者
     */
    void subscribe(String eventName, IPCEventListener listener);

    /**
     * 移除事件监听者
     *
     * @param listener 监听者
     */
    void unsubscribe(IPCEventListener listener);

    /**
     * 移除事件监听者
     *
     * @param eventName 事件
     * @param listener  监听者
     */
    void unsubscribe(String eventName, IPCEventListener listener);

    /**
     * 触发事件通知
     *
     * @param event 事件
     */
    void onEvent(IPCEvent event);
}
