/*
 * Client-side power interface mirroring IPowerApi: a PowerInfo snapshot, a projected level after a
 * drive distance, the power type, and a low-level listener.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.power.PowerInfo;

public interface PALPowerManager extends IPCInterface {

    PowerInfo getPowerInfo();

    /**
     * The same query as IPowerApi.getPowerLevelAfterDriving, where the parameter is named meter.
     */
    int getPowerLevelAfterDriving(int driveDistance);

    int getPowerType();

    void registerPowerLevelLowListener(PowerLevelLowListener listener);

    void unregisterPowerLevelLowListener(PowerLevelLowListener listener);

    interface PowerLevelLowListener extends INoProguardInterface {
    

    void onPowerLevelLow(int powerLevel);
}
}
