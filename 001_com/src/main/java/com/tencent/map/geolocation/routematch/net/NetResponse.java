package com.tencent.map.geolocation.routematch.net;

/**
 * Body of an answer to a route-matching network request.
 */
public class NetResponse {
    public byte[] responseData;
}
