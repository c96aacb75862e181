/*
 * Fallback power API for when no power service is available: isSupported reports false, getVersion
 * returns "0.0.0", and each query or listener method throws ApiNotSupportedException carrying its
 * own method name, so callers can test isSupported first to avoid the exception.
 */
package com.tencent.tai.pal.ipc.impl.power;

import android.content.Context;

import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.api.power.IPowerApi;
import com.tencent.tai.pal.api.power.PowerInfo;

public class DefaultPowerImpl implements IPowerApi {
    /**
     * The Context is accepted but not stored; no member here uses it.
     */
    public DefaultPowerImpl(Context context) {
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getVersion() {
        return "0.0.0";
    }

    @Override
    public PowerInfo getPowerInfo() {
        throw new ApiNotSupportedException("getPowerInfo");
    }

    @Override
    public int getPowerLevelAfterDriving(int meter) {
        throw new ApiNotSupportedException("getPowerLevelAfterDriving");
    }

    @Override
    public int getPowerType() {
        throw new ApiNotSupportedException("getPowerType");
    }

    @Override
    public void registerOnPowerLevelLowListener(OnPowerLevelLowListener callback) {
        throw new ApiNotSupportedException("registerOnPowerLevelLowListener");
    }

    @Override
    public void unregisterOnPowerLevelLowListener(OnPowerLevelLowListener callback) {
        throw new ApiNotSupportedException("unregisterOnPowerLevelLowListener");
    }
}
