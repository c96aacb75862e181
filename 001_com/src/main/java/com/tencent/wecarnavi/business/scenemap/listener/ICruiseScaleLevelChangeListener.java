/*
 * Receives the cruise map's new scale level and skew angle, in degrees, in one call.
 */
package com.tencent.wecarnavi.business.scenemap.listener;

public interface ICruiseScaleLevelChangeListener {
    void onCruiseScaleLevelAndSkewChanged(float scaleLevel, float skewAngelDegree);
}
