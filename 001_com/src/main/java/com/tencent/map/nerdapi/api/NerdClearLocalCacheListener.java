/*
 * Callback for asyncClearLocalCache with the status codes OK 0, FAILED 1, WORKING 2 and TIMEOUT 3;
 * onResult is empty, so a subclass must override it.
 */
package com.tencent.map.nerdapi.api;

import com.tencent.pangu.plog.NativeClassBase;

public class NerdClearLocalCacheListener extends NativeClassBase {
    public static final int FAILED = 1;
    public static final int OK = 0;
    public static final int TIMEOUT = 3;
    public static final int WORKING = 2;

    @Override
    public native void nativeNew();

    public void onResult(int handle, int errorCode) {
    }
}
