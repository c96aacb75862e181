/*
 * Client-side Ins listener interface. Unlike IInsApi, its callbacks name the int a status and the
 * extra gyroscope float a temperature, and speed arrives without a unit.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface PALInsManager extends IPCInterface {

    void registerInsInfoListener(InsInfoListener listener);

    void unregisterInsInfoListener(InsInfoListener listener);

    interface InsInfoListener extends INoProguardInterface {
    

    void onAccelerometerInfoChanged(float x, float y, float z, int status, long timestamp);

    void onGyroscopeInfoChanged(float x, float y, float z, float temperature, int status, long timestamp);

    void onSpeedChanged(float speed, int status, long timestamp);
}
}
