/*
 * Builds an IVehicleBasicInfoApi for the given Context, called through BaseImplLoader.load.
 */
package com.tencent.tai.pal.api.vehiclebasicinfo;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface VehicleBasicInfoFactory extends BaseFactory {
    IVehicleBasicInfoApi build(Context context);
}
