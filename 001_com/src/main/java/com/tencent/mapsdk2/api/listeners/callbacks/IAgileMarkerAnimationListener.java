/*
 * Receives the ID of an agile marker animation once it stops.
 */
package com.tencent.mapsdk2.api.listeners.callbacks;

/**
 * 设置轻量级marker动画回调
 *
 */
public interface IAgileMarkerAnimationListener {

    void onAnimStop(String animId);
}
