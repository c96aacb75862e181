package com.tencent.wormhole.b;

import java.util.HashMap;

/**
 * Stand-in for the maker's log upload SDK: CommonParams, with the members the app calls.
 */
public class CommonParams {
    public static HashMap<String, String> getParams() {
        return null;
    }

    public static void setParams(Object arg0) {
    }
}
