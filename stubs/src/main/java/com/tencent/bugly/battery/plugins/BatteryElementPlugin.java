package com.tencent.bugly.battery.plugins;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: BatteryElementPlugin, with the members the app calls.
 */
public class BatteryElementPlugin {
}
