/*
 * Passed to createCustomLayer; answers image requests for a handle, refresh key, url, key value
 * and node type.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

@Keep
public interface EvveNexResourceCallback {
    String OnImageLoad(long handler, AgileRefreshKey agileRefreshKey, String url, String keyValue, String nodeType);
}
