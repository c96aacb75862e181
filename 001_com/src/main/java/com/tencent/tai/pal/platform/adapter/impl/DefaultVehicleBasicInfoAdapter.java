/*
 * Gives the vehicle basic-info adapter contract bodies in which most methods throw
 * IllegalStateException: listener registration and removal for basic info, speed and steering
 * wheel, and reads of day/night mode, gear, speed, seat belt, steering-wheel value, vehicle and
 * device ids, channel and partition path. Two methods return a value instead: getVehicleModel
 * returns null and showNotification returns 0, so only they can be called without a try/catch. The
 * Context argument is not kept.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.app.PendingIntent;
import android.content.Context;

import com.tencent.tai.pal.vehiclebasicinfo.VehicleBasicInfoAdapter;

import java.util.List;

/**
 * 说明：车辆基本信息Api 默认实现
 */
public class DefaultVehicleBasicInfoAdapter extends VehicleBasicInfoAdapter {

    public DefaultVehicleBasicInfoAdapter(Context context) {
    }

    @Override
    public void registerOnVehicleBasicInfoListener(OnVehicleBasicInfoListener vehicleBasicInfoListener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnVehicleBasicInfoListener(OnVehicleBasicInfoListener vehicleBasicInfoListener) {
        throw new IllegalStateException();
    }

    @Override
    public int getDayNightMode() {
        throw new IllegalStateException();
    }

    @Override
    public int getGear() {
        throw new IllegalStateException();
    }

    @Override
    public void registerOnVehicleSpeedListener(OnVehicleSpeedListener vehicleSpeedListener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnVehicleSpeedListener(OnVehicleSpeedListener vehicleSpeedListener) {
        throw new IllegalStateException();
    }

    @Override
    public SpeedInfo getSpeed() {
        throw new IllegalStateException();
    }

    /**
     * seatIndex is not range-checked, so every index throws.
     */
    @Override
    public boolean getSeatBeltBuckled(int seatIndex) {
        throw new IllegalStateException();
    }

    @Override
    public double getSteeringWheelValue(int type) {
        throw new IllegalStateException();
    }

    @Override
    public String getVehicleModel() {
        // Callers must handle a null model, since this method returns null rather than throwing
        // like the others.
        return null;
    }

    @Override
    public void registerOnVehicleSteeringWheelListener(OnVehicleSteeringWheelListener onVehicleSteeringWheelListener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnVehicleSteeringWheelListener(OnVehicleSteeringWheelListener onVehicleSteeringWheelListener){
        throw new IllegalStateException();
    }

    @Override
    public String getVehicleId() {
        throw new IllegalStateException();
    }

    @Override
    public String getDeviceId() {
        throw new IllegalStateException();
    }

    @Override
    public String getChannel() {
        throw new IllegalStateException();
    }

    @Override
    public int showNotification(String title, String content, PendingIntent contentIntent, List<PendingIntent> actionIntents) {
        // Returns 0 without displaying anything; title, content and both PendingIntent arguments
        // are not read, so null values also return 0.
        return 0;
    }

    @Override
    public String getPermanentPartitionPath() {
        throw new IllegalStateException();
    }
}
