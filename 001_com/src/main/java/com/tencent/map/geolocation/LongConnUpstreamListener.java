package com.tencent.map.geolocation;

/**
 * Receives the data that route matching sends upstream over the long connection, by business sub
 * type.
 */
public interface LongConnUpstreamListener {
    void onUpstreamDataReceived(int bizSubType, byte[] data);
}
