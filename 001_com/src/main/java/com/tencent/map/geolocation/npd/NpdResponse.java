package com.tencent.map.geolocation.npd;

/**
 * Body of an answer from the NPD data server.
 */
public class NpdResponse {
    public byte[] responseData;
}
