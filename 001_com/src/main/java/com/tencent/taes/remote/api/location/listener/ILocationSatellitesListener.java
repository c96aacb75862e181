/*
 * Binder-typed callback receiving the current satellite count as an int.
 */
package com.tencent.taes.remote.api.location.listener;

import android.os.IInterface;

public interface ILocationSatellitesListener extends IInterface {
    void onSatellitesChanged(int satellitesNum);
}
