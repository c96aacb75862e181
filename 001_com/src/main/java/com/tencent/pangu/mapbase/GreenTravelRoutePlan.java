package com.tencent.pangu.mapbase;

/**
 * Walking or cycling route plan in the engine's serialised form.
 */
public class GreenTravelRoutePlan {
    private byte[] routeDataBytes;

    public byte[] getRouteDataBytes() {
        return routeDataBytes;
    }
}
