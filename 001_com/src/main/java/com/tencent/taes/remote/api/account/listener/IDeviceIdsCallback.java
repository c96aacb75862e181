package com.tencent.taes.remote.api.account.listener;

/**
 * Delivers a device id and a vehicle id together, or a failure string.
 */
public interface IDeviceIdsCallback {
    void onFailure(String arg0);

    void onSuccess(String deviceId, String vehicleId);
}
