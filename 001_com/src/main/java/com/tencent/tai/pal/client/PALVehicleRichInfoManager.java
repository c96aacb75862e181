/*
 * Client-side view of the driving-control status and the safety disclaimer, each with a getter and
 * a listener register/unregister pair.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;

public interface PALVehicleRichInfoManager extends IPCInterface {
    int getDrivingControlStatus();

    /**
     * Declares the checked FeatureNotSupportedException while getDrivingControlStatus declares
     * none, so only disclaimer callers must handle it.
     */
    String getDrivingSafetyDisclaimerInfo() throws FeatureNotSupportedException;

    void registerDrivingSafetyDisclaimerListener(DrivingSafetyDisclaimerListener listener);

    void registerOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener listener);

    void unregisterDrivingSafetyDisclaimerListener(DrivingSafetyDisclaimerListener listener);

    void unregisterOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener listener);

    interface OnDrivingControlStatusChangeListener extends INoProguardInterface {
        void onDrivingControlStatusChange(int status);
    }

    interface DrivingSafetyDisclaimerListener extends INoProguardInterface {
        /**
         * The new disclaimer text arrives in the callback itself.
         */
        void onDrivingSafetyDisclaimerUpdated(String disclaimerInfo);
    }
}
