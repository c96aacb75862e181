/**
 * Stand-in for the maker's car location SDK (tai build): TencentExtraKeys, process-wide switches
 * of the SDK.
 */
package com.tencent.map.geolocation.tai.internal;

public class TencentExtraKeys {
    private static volatile boolean listenGpsInMainLooper = true;

    public static void allowListenGpsInMainLooper(boolean allow) {
        listenGpsInMainLooper = allow;
    }
}
