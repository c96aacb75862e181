/*
 * Client-side network detection calls: init, start AlviNia with a callback, register a quality
 * listener, and read quality as an int or weak state as a boolean.
 */
package com.tencent.taes.remote.api.netdetect;

public interface INetDetectRemoteApi {
    void init();

    void startAlviNia(INetDetectCallback callback);

    void registerNetQualityListener(INetQualityListener listener);

    int getNetQuality();

    boolean isWeakNetwork();
}
