package com.tencent.rmonitor.launch;

/**
 * Stand-in for the maker's performance monitoring SDK: AppLaunchMonitor, with the members the app calls.
 */
public class AppLaunchMonitor {
}
