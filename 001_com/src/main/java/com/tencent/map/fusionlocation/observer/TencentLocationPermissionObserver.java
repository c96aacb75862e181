package com.tencent.map.fusionlocation.observer;

import com.tencent.map.fusionlocation.model.TencentLocationPermission;

/**
 * Receives the status changes of the location providers and permissions.
 */
public interface TencentLocationPermissionObserver {
    void onPermissionChanged(TencentLocationPermission permission);
}
