package com.tencent.rmonitor.fd;

/**
 * Stand-in for the maker's performance monitoring SDK: FdLeakMonitor, with the members the app calls.
 */
public class FdLeakMonitor {
}
