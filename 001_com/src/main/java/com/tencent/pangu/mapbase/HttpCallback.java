package com.tencent.pangu.mapbase;

import com.tencent.pangu.plog.NativeClassBase;

import java.util.List;
import java.util.Map;

/**
 * Hands an HTTP answer back to the engine request that asked for it; a true return reports that
 * the engine accepted it.
 */
public class HttpCallback extends NativeClassBase {
    public native boolean onHttpResponse(int requestId, int statusCode, byte[] data);

    public native boolean onHttpResponseWithHeaders(int requestId, int statusCode, byte[] data, Map<String, List<String>> headers);

    public native boolean onHttpResponseWithFlatHeaders(int requestId, int statusCode, byte[] data, Map<String, String> headers);

    public native boolean onHttpError(int requestId, int errorCode);
}
