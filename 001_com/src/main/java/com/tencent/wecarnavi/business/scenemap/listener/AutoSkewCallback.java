/*
 * Lets a host say whether automatic map skew applies and whether a lane screen shows.
 */
package com.tencent.wecarnavi.business.scenemap.listener;

public interface AutoSkewCallback {
    boolean enableAutoSkewAngel();
    boolean isLaneScreen();
}
