/*
 * Exposes battery and range data: a PowerInfo snapshot, a projected level after driving a given
 * distance, the power type, and a listener for low power levels.
 */
package com.tencent.tai.pal.api.power;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface IPowerApi extends IPCInterface {

    PowerInfo getPowerInfo();

    int getPowerLevelAfterDriving(int meter);

    int getPowerType();

    void registerOnPowerLevelLowListener(OnPowerLevelLowListener callback);

    void unregisterOnPowerLevelLowListener(OnPowerLevelLowListener callback);

    interface OnPowerLevelLowListener extends INoProguardInterface {
        /**
         * The listener receives the power level that triggered the low-level event.
         */
        void onPowerLevelLow(int powerLevel);
    }
}
