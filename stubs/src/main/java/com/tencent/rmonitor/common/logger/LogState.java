package com.tencent.rmonitor.common.logger;

/**
 * Stand-in for the maker's performance monitoring SDK: LogState, with the members the app calls.
 */
public class LogState {
}
