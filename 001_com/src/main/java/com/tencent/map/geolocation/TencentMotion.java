package com.tencent.map.geolocation;

/**
 * Motion state recognised for a location: its sub type and the confidence of it, in [0, 1].
 */
public interface TencentMotion {
    int getSubType();

    double getSubConfidence();
}
