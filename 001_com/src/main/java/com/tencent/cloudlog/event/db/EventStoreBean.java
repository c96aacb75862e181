package com.tencent.cloudlog.event.db;

import com.tencent.cloudlog.event.EventBeanData;

/**
 * One stored batch of events: the serialized bytes, their length and the parsed list.
 */
public class EventStoreBean {
    public byte[] data;
    public int len;
    public EventBeanData.EventBeanList events;
}
