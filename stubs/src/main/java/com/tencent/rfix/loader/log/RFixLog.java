package com.tencent.rfix.loader.log;

/**
 * Stand-in for the maker's hot-patch SDK: RFixLog, with the members the app calls.
 */
public class RFixLog {
    public static void i(String arg0, String arg1) {
    }
}
