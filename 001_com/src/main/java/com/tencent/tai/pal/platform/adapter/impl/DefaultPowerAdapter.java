/*
 * Provides the power and battery adapter contract with bodies that throw IllegalStateException for
 * the power type, the projected level after driving, the PowerInfo snapshot and low-level listener
 * registration or removal. The stored Context is its only state.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.content.Context;

import com.tencent.tai.pal.power.PowerAdapter;
import com.tencent.tai.pal.power.PowerInfo;

/**
 * 说明：电源&电池服务 默认实现
 */
public class DefaultPowerAdapter extends PowerAdapter {

    private Context mContext;

    public DefaultPowerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getPowerType() {
        throw new IllegalStateException();
    }

    @Override
    public int getPowerLevelAfterDriving(int time) {
        // Any time value, zero or negative included, meets the same throw and no calculation is
        // done.
        throw new IllegalStateException();
    }

    @Override
    public void registerOnPowerLevelLowListener(PowerAdapter.OnPowerLevelLowListener listener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnPowerLevelLowListener(PowerAdapter.OnPowerLevelLowListener listener) {
        throw new IllegalStateException();
    }

    @Override
    public PowerInfo getPowerInfo() {
        throw new IllegalStateException();
    }
}
