/*
 * Platform contract for driving-control status and the driving-safety disclaimer. Subclasses
 * return each value on demand and accept one listener per kind. VehicleRichInfoService hooks that
 * listener on the first remote registration and removes it when the last remote listener leaves.
 */
package com.tencent.tai.pal.vehiclerichinfo;

import com.tencent.tai.pal.INoProguardInterface;

import com.tencent.tai.pal.service.BaseAdapter;

public abstract class VehicleRichInfoAdapter extends BaseAdapter {

    public abstract int getDrivingControlStatus();

    public abstract String getDrivingSafetyDisclaimerInfo();

    public abstract void registerOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener drivingControlStatusChangeListener);

    public abstract void registerOnDrivingSafetyDisclaimerListener(VehicleRichInfoAdapter.OnDrivingSafetyDisclaimerListener drivingSafetyDisclaimerListener);

    public abstract void unregisterOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener drivingControlStatusChangeListener);

    public abstract void unregisterOnDrivingSafetyDisclaimerListener(VehicleRichInfoAdapter.OnDrivingSafetyDisclaimerListener drivingSafetyDisclaimerListener);

    /**
     * The status arrives as a bare int and is relayed unchanged to remote listeners.
     */
    public interface OnDrivingControlStatusChangeListener extends INoProguardInterface {
        void onDrivingControlStatusChange(int status);
    }

    public interface OnDrivingSafetyDisclaimerListener extends INoProguardInterface {
        void onDrivingSafetyDisclaimerUpdated(String info);
    }
}
