package com.tencent.rmonitor.common.logger;

/**
 * Stand-in for the maker's performance monitoring SDK: Logger, with the members the app calls.
 */
public class Logger {
    public static int INSTANCE;

    public static int verbos;
}
