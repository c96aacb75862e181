package com.tencent.rmonitor.manager;

/**
 * Stand-in for the maker's performance monitoring SDK: RMonitorLauncher, with the members the app calls.
 */
public class RMonitorLauncher {
}
