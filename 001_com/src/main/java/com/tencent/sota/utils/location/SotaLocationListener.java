/*
 * Receives each location change as a SotaLocationBean.
 */
package com.tencent.sota.utils.location;

public interface SotaLocationListener {
    void onLocationChange(SotaLocationBean sotaLocation);
}
