/*
 * Binder-typed callback receiving an original LocationBean together with an int error code and
 * error text for it.
 */
package com.tencent.taes.remote.api.location.listener;

import android.os.IInterface;
import com.tencent.taes.remote.api.location.bean.LocationBean;

public interface IOriginalLocationListener extends IInterface {
    void onOriginalLocationChange(LocationBean locationBean, int errCode, String errInfo);
}
