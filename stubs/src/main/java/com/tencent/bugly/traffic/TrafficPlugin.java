package com.tencent.bugly.traffic;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: TrafficPlugin, with the members the app calls.
 */
public class TrafficPlugin {
}
