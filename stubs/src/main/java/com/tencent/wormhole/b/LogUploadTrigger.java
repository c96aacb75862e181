package com.tencent.wormhole.b;

/**
 * Stand-in for the maker's log upload SDK: LogUploadTrigger, with the members the app calls.
 */
public class LogUploadTrigger {
    public static void trigger() {
    }
}
