/*
 * Fills the vehicle rich-info adapter contract with bodies that throw IllegalStateException for
 * the driving-safety disclaimer text, the driving-control status, and the registration or removal
 * of listeners for both. The Context from the constructor is its only field and calls share
 * nothing else, so the outcome does not depend on call order.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.content.Context;

import com.tencent.tai.pal.vehiclerichinfo.VehicleRichInfoAdapter;

/**
 * 说明：车辆全量信息Api 默认实现
 */
public class DefaultVehicleRichInfoAdapter extends VehicleRichInfoAdapter {

    private Context mContext;

    public DefaultVehicleRichInfoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public String getDrivingSafetyDisclaimerInfo() {
        // No disclaimer string, null or empty, is ever returned; the exception takes its place.
        throw new IllegalStateException();
    }

    @Override
    public void registerOnDrivingSafetyDisclaimerListener(VehicleRichInfoAdapter.OnDrivingSafetyDisclaimerListener drivingSafetyDisclaimerListener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnDrivingSafetyDisclaimerListener(VehicleRichInfoAdapter.OnDrivingSafetyDisclaimerListener drivingSafetyDisclaimerListener) {
        throw new IllegalStateException();
    }

    @Override
    public int getDrivingControlStatus() {
        throw new IllegalStateException();
    }

    @Override
    public void registerOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener drivingControlStatusChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnDrivingControlStatusChangeListener(OnDrivingControlStatusChangeListener drivingControlStatusChangeListener) {
        throw new IllegalStateException();
    }
}
