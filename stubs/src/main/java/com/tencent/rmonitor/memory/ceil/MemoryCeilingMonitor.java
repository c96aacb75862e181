package com.tencent.rmonitor.memory.ceil;

/**
 * Stand-in for the maker's performance monitoring SDK: MemoryCeilingMonitor, with the members the app calls.
 */
public class MemoryCeilingMonitor {
}
