/*
 * Java handle for a native vehicle-logo client. The private constructor passes the `HttpInterface`
 * to `nativeNew`, which creates the native side. Query and delete requests, timeout and
 * environment settings are all implemented natively, and results come back through the given
 * callbacks.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.tsdm.usercenter.callback.VehicleLogoDeleteCallback;
import com.tencent.tsdm.usercenter.callback.VehicleLogoListCallback;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteReq;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListReq;

public class VehicleLogoService extends NativeClassBase {
    private VehicleLogoService(HttpInterface httpInterface) {
        nativeNew(httpInterface);
    }

    public native void deleteVehicleLogo(VehicleLogoDeleteReq request,
                                         VehicleLogoDeleteCallback callback);

    public native void nativeNew(HttpInterface httpInterface);

    public native void queryVehicleLogoList(VehicleLogoListReq request,
                                            VehicleLogoListCallback callback);

    public native void setNetworkTimeout(int timeout);

    public native void setTestEnvironment(boolean isTest, String env);
}
