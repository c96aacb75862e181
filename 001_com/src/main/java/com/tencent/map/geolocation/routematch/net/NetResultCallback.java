package com.tencent.map.geolocation.routematch.net;

/**
 * Result of a route-matching network request.
 */
public interface NetResultCallback<T> {
    void onSuccess(T response);

    void onFail(String reason);
}
