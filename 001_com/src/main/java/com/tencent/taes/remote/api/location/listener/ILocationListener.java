/*
 * Binder-typed callback, registered with the location service, that receives each fix plus GPS
 * enabled and available flags.
 */
package com.tencent.taes.remote.api.location.listener;

import android.os.IInterface;
import com.tencent.taes.remote.api.location.bean.LocationBean;

public interface ILocationListener extends IInterface {
    void onGpsStatusChange(boolean isGpsEnabled, boolean isGpsAvailable);

    void onLocationChange(LocationBean locationBean);
}
