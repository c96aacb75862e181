/*
 * Receives line-passing animation progress: animation id, current coordinate, rate, and whether it
 * stopped.
 */
package com.tencent.mapsdk2.api.listeners.overlay;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public interface ILineAnimationListener {

    void onLinePassedAnimation(int animationId, GeoCoordinate geoCoordinate, float fRate, boolean bIsAnimationStop);

}
