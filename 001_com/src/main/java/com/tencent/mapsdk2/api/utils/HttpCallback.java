/*
 * Receives HTTP results through native methods, either response bytes or an error number, keyed by
 * request id.
 */
package com.tencent.mapsdk2.api.utils;

import com.tencent.pangu.plog.NativeClassBase;

public class HttpCallback extends NativeClassBase {
    public native boolean onHttpResponse(int httpId, int totalLen, byte[] buf);

    public native boolean onHttpError(int httpId, int errno);
}
