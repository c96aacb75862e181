/*
 * Receives the events that EventDispatcher.publish delivers for each subscribed event name.
 */
package com.tencent.taes.framework.interfaces;

import com.tencent.taes.framework.bean.IPCEvent;

/**
 * 组件事件监听
 */
public interface IEventListener {

    void onEvent(IPCEvent event);
}
