package com.tencent.map.fusionlocation;

/**
 * Marker for listeners of the location SDK's inner status.
 */
public interface LocationInnerInfoListener {
}
