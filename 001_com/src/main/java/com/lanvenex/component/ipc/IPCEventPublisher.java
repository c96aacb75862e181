package com.lanvenex.component.ipc;

/**
 * 事件发布者
 */
public interface IPCEventPublisher {
    /**
     * 发布事件
     *
     * @param event 事件
     */
    IPCResult publish(IPCEvent event);
}
