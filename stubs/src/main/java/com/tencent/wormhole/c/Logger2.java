package com.tencent.wormhole.c;

/**
 * Stand-in for the maker's log upload SDK: Logger2, with the members the app calls.
 */
public class Logger2 {
    public static void debug(String arg0, String arg1) {
    }

    public static void info(String arg0, String arg1) {
    }

    public static void info(String arg0) {
    }
}
