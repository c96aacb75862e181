package com.tencent.rmonitor.memory.leakdetect;

/**
 * Stand-in for the maker's performance monitoring SDK: MemoryLeakMonitor, with the members the app calls.
 */
public class MemoryLeakMonitor {
}
