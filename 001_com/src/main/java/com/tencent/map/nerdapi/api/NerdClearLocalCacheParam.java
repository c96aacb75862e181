/*
 * Options for asyncClearLocalCache; both caches are cleared by default, and timeoutMs starts at
 * -1.
 */
package com.tencent.map.nerdapi.api;

public class NerdClearLocalCacheParam {
    public boolean clearFileCache = true;
    public boolean clearMemoryCache = true;
    public int timeoutMs = -1;
}
