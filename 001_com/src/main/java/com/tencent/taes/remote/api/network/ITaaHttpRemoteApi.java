/*
 * Exposes a single call, addDnsHost, which takes one host string.
 */
package com.tencent.taes.remote.api.network;

/**
 * TAA网络组件API
 */
public interface ITaaHttpRemoteApi {

    void addDnsHost(String host);
}
