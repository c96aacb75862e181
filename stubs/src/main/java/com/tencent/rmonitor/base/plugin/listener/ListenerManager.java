package com.tencent.rmonitor.base.plugin.listener;

/**
 * Stand-in for the maker's performance monitoring SDK: ListenerManager, with the members the app calls.
 */
public class ListenerManager {
}
