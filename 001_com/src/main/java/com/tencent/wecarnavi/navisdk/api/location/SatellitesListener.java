/*
 * Single-method callback that receives a satellite count as an int.
 */
package com.tencent.wecarnavi.navisdk.api.location;

/**
 * 参与定位的卫星数变化
 */
public interface SatellitesListener {
    void onSatellitesChanged(int num);
}
