package com.tencent.map.geolocation;

/**
 * A point of interest near a location.
 */
public interface TencentPoi {
}
