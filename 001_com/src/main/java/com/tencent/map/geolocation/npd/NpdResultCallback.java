package com.tencent.map.geolocation.npd;

/**
 * Result of an NPD data download.
 */
public interface NpdResultCallback<T> {
    void onSuccess(T response);

    void onFail(String message);
}
