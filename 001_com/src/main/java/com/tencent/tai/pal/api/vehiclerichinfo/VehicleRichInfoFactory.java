/*
 * Builds an IVehicleRichInfoApi for the given Context, called through BaseImplLoader.load.
 */
package com.tencent.tai.pal.api.vehiclerichinfo;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface VehicleRichInfoFactory extends BaseFactory {
    IVehicleRichInfoApi build(Context context);
}
