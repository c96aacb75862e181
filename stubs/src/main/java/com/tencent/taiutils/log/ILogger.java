package com.tencent.taiutils.log;

/**
 * Stand-in for the maker's utility SDK: ILogger, with the members the app calls.
 */
public interface ILogger {
}
