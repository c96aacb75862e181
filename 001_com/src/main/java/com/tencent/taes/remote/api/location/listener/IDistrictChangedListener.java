/*
 * Binder-typed callback invoked with a LocationDistrict whenever the registered service reports a
 * district change.
 */
package com.tencent.taes.remote.api.location.listener;

import android.os.IInterface;
import com.tencent.taes.remote.api.location.bean.LocationDistrict;

public interface IDistrictChangedListener extends IInterface {
    void onDistrictChanged(LocationDistrict dis);
}
