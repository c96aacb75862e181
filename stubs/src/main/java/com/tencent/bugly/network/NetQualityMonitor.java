package com.tencent.bugly.network;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: NetQualityMonitor, with the members the app calls.
 */
public class NetQualityMonitor {
}
