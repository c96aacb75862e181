package com.tencent.pangu.mapbase;

import java.util.HashMap;
import java.util.Map;

/**
 * Network access that the engine calls; each request carries the id that its callback and
 * cancelRequest use. A false return tells the engine that nothing was started.
 */
public interface HttpInterface {
    boolean requestHttpGet(int requestId, String url, HashMap<String, String> headers, HttpCallback callback, int timeoutMs);

    boolean requestHttpPost(int requestId, String url, HashMap<String, String> headers, byte[] data, HttpCallback callback, int timeoutMs);

    boolean requestHttpUpload(int requestId, String url, HashMap<String, String> headers, String filePath, long fileLength,
                              HttpCallback callback, int timeoutMs);

    boolean requestHttpUploadEx(int requestId, String url, HashMap<String, String> headers, HashMap<String, String> form,
                                String paramName, long paramFileSize, String fileData, HttpCallback callback, int timeoutMs);

    boolean download(int requestId, String url, HashMap<String, String> headers, DownloadCallback callback, String filePath,
                     int timeoutMs);

    boolean cancelRequest(int requestId);

    /**
     * Signed headers for requests to the engine's own services.
     */
    class Auth {
        public static native Map<String, String> createAuthHeader(int timestampSeconds, String path);
    }
}
