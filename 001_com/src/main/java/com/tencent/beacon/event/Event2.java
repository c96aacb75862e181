/*
 * Holds an event type and its data in final fields.
 */
package com.tencent.beacon.event;

/**
 * 事件分发中的一个事件：type 为事件类型，data 为携带的数据
 */
public class Event2 {
    public final int type;
    public final Object data;

    public Event2(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
