package com.lanvenex.component.ipc;

/**
 * 事件监听者
 */
public interface IPCEventListener {
    /**
     * 事件触发
     *
     * @param event 事件
     */
    void onEvent(IPCEvent event);
}
