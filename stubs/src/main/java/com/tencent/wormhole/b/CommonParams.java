/**
 * Stand-in for the maker's log report SDK: CommonParams, the parameters sent with every upload.
 */
package com.tencent.wormhole.b;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    private static volatile HashMap<String, String> params;

    public static HashMap<String, String> getParams() {
        return params;
    }

    public static void setParams(Map<String, String> newParams) {
        params = newParams == null ? null : new HashMap<>(newParams);
    }
}
