package com.tencent.pangu.mapbase;

import com.tencent.pangu.plog.NativeClassBase;

/**
 * Hands the progress and end of a download back to the engine request that asked for it.
 */
public class DownloadCallback extends NativeClassBase {
    public native boolean onDownloadProgress(int requestId, int statusCode, byte[] data, int size);

    public native boolean onDownloadComplete(int requestId);

    public native boolean onDownloadError(int requestId, int errorCode);
}
