package com.tencent.wormhole.b;

/**
 * Stand-in for the maker's log upload SDK: CurrentInfo, with the members the app calls.
 */
public class CurrentInfo {
    public static int deviceInfo;
}
