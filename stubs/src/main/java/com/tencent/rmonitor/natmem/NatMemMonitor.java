package com.tencent.rmonitor.natmem;

/**
 * Stand-in for the maker's performance monitoring SDK: NatMemMonitor, with the members the app calls.
 */
public class NatMemMonitor {
}
