/*
 * Vehicle rich info implementation with no behaviour. Version "0.0.0" and isSupported() returning
 * false are its only non-throwing answers, so callers are expected to test support before using
 * the data or listener methods.
 */
package com.tencent.tai.pal.ipc.impl.vehiclerichinfo;

import android.content.Context;

import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.api.vehiclerichinfo.IVehicleRichInfoApi;

/**
 * Fallback vehicle rich info implementation: reports itself unsupported and throws
 * ApiNotSupportedException from every call.
 */
public class DefaultVehicleRichInfoImpl implements IVehicleRichInfoApi {

    /**
     * The Context is ignored, so instances keep no state and are interchangeable.
     */
    public DefaultVehicleRichInfoImpl(Context context) {
    }

    public String getVersion() {
        return "0.0.0";
    }

    /**
     * Returning false lets callers skip the data and listener methods before they reach the
     * exceptions.
     */
    public boolean isSupported() {
        return false;
    }

    public int getDrivingControlStatus() {
        // The message is the method's own name, here and in every method below, so a log shows
        // which call was made.
        throw new ApiNotSupportedException("getDrivingControlStatus");
    }

    public String getDrivingSafetyDisclaimerInfo() {
        throw new ApiNotSupportedException("getDrivingSafetyDisclaimerInfo");
    }

    public void registerOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener listener) {
        throw new ApiNotSupportedException("registerOnDrivingControlStatusChangeListener");
    }

    /**
     * Unregistering throws too, so cleanup code that always unregisters must catch
     * ApiNotSupportedException.
     */
    public void unregisterOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener listener) {
        throw new ApiNotSupportedException("unregisterOnDrivingControlStatusChangeListener");
    }

    public void registerOnDrivingSafetyDisclaimerListener(OnDrivingSafetyDisclaimerListener listener) {
        throw new ApiNotSupportedException("registerOnDrivingSafetyDisclaimerListener");
    }

    public void unregisterOnDrivingSafetyDisclaimerListener(OnDrivingSafetyDisclaimerListener listener) {
        throw new ApiNotSupportedException("unregisterOnDrivingSafetyDisclaimerListener");
    }
}
