/*
 * Callback interface for receiving an Event2 from dispatch.
 */
package com.tencent.beacon.event;

/**
 * 事件监听
 */
public interface EventListener2 {
    void onEvent(Event2 event);
}
