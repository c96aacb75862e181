package com.tencent.cloudlog.event.db;

/**
 * Stand-in for the maker's cloud log SDK: EventStoreBean, with the members the app calls.
 */
public interface EventStoreBean {
}
