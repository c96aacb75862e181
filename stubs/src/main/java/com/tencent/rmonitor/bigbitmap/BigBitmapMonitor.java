package com.tencent.rmonitor.bigbitmap;

/**
 * Stand-in for the maker's performance monitoring SDK: BigBitmapMonitor, with the members the app calls.
 */
public class BigBitmapMonitor {
}
