/*
 * Declares GET, POST and cancel operations on HTTP requests identified by an integer id, with
 * results delivered through an HttpCallback; the interface is marked deprecated.
 */
package com.tencent.mapsdk2.api.utils;

import java.util.HashMap;

@Deprecated
public interface HttpInterface {
    public boolean requestHttpGet(int httpId, String url, HashMap<String, String> headers, HttpCallback cb, int timeout, boolean keepAlive);

    public boolean requestHttpPost(int httpId, String url, HashMap<String, String> headers, byte[] postData, HttpCallback cb, int timeout, boolean keepAlive);

    public boolean cancelRequest(int httpId);
}
