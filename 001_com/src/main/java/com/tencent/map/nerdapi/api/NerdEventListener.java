/*
 * Native-backed event callback registered through Nerd.setNerdEventListener, which calls
 * nativeDetach on the previous listener when it is replaced. onDebugInfo is an empty hook for
 * subclasses, and nothing in this class reads the int constants.
 */
package com.tencent.map.nerdapi.api;

import com.tencent.pangu.plog.NativeClassBase;

public class NerdEventListener extends NativeClassBase {
    public static final int COMPILE_ERROR = 1001;
    public static final int COORDINATE_MAX = 1002;
    public static final int DATA_VERSION_NOT_MATCH = 2;
    public static final int DEFAULT_TYPE = 0;
    public static final int NO_COORDINATE_MAX = 1000;
    public static final int REQUEST_TOO_MANY = 3;
    public static final int TILE_DOWNLOAD_TIMEOUT = 1;

    public native void nativeDetach();

    @Override
    public native void nativeNew();

    public void onDebugInfo(NerdDebugInfo debugInfo) {
    }
}
