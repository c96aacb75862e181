// Stand-in for the car maker's vehicle service ready callback (com.chery.virtualcarsdk, absent here).
package com.chery.virtualcarsdk.listener;

public interface CheryVirtualServiceReadyListener {
    void onSuccess();

    void initFiled(Exception e);

    void onDisconnect(Exception e);
}
