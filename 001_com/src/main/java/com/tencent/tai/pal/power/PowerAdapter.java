/*
 * Power contract that PowerService delegates to. Subclasses report power info, the level expected
 * after a given driving input, and the power type. They also accept the one low-level listener
 * that the service adds and removes.
 */
package com.tencent.tai.pal.power;

import com.tencent.tai.pal.INoProguardInterface;

import com.tencent.tai.pal.service.BaseAdapter;

public abstract class PowerAdapter extends BaseAdapter {

    public abstract PowerInfo getPowerInfo();

    public abstract int getPowerLevelAfterDriving(int time);

    public abstract int getPowerType();

    public abstract void registerOnPowerLevelLowListener(PowerAdapter.OnPowerLevelLowListener listener);

    public abstract void unregisterOnPowerLevelLowListener(PowerAdapter.OnPowerLevelLowListener listener);

    public interface OnPowerLevelLowListener extends INoProguardInterface {
        void onPowerLevelLow(int powerLevel);
    }
}
