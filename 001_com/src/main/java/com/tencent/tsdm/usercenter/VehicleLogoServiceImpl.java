/*
 * Forwards each vehicle-logo operation to the `VehicleLogoService` held by the `UserCenter`
 * singleton and keeps no state of its own. Every operation checks that service for null first.
 * When it is absent, the method logs a warning and returns without calling any callback, so the
 * caller gets no response at all. The lifecycle hooks do nothing.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.usercenter.callback.VehicleLogoDeleteCallback;
import com.tencent.tsdm.usercenter.callback.VehicleLogoListCallback;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteReq;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListReq;

public class VehicleLogoServiceImpl extends BaseService implements IVehicleLogoService {
    private static final String TAG = "VehicleLogoServiceImpl";

    public VehicleLogoServiceImpl() {
        getLogger().i(TAG, "VehicleLogoServiceImpl() VehicleLogoService");
    }

    @Override
    public void deleteVehicleLogo(VehicleLogoDeleteReq request, VehicleLogoDeleteCallback callback) {
        // If the service is absent, the callback is never invoked, so callers must not wait on it
        // indefinitely.
        if (UserCenter.getInstance().getVehicleLogoService() == null) {
            getLogger().w(TAG, "VehicleLogoServiceImpl is null.");
            return;
        }
        getLogger().i(TAG, "VehicleLogoServiceImpl deleteVehicleLogo()");
        UserCenter.getInstance().getVehicleLogoService().deleteVehicleLogo(request, callback);
    }

    @Override
    public void onCreate() {
        // do nothing
    }

    @Override
    public void onDestroy() {
        // do nothing
    }

    @Override
    public void queryVehicleLogoList(VehicleLogoListReq request, VehicleLogoListCallback callback) {
        // Same null guard as delete: no service means the list callback is never invoked.
        if (UserCenter.getInstance().getVehicleLogoService() == null) {
            getLogger().w(TAG, "VehicleLogoServiceImpl is null.");
            return;
        }
        getLogger().i(TAG, "VehicleLogoServiceImpl queryVehicleLogoList()");
        UserCenter.getInstance().getVehicleLogoService().queryVehicleLogoList(request, callback);
    }

    @Override
    public void setNetworkTimeout(int timeout) {
        // Without a service, the timeout is dropped rather than stored for later.
        if (UserCenter.getInstance().getVehicleLogoService() == null) {
            getLogger().w(TAG, "VehicleLogoServiceImpl is null. ");
            return;
        }
        getLogger().i(TAG, "VehicleLogoServiceImpl setNetworkTimeout()");
        UserCenter.getInstance().getVehicleLogoService().setNetworkTimeout(timeout);
    }

    @Override
    public void setTestEnvironment(boolean isTest, String env) {
        // Without a service, the environment setting is discarded and is not replayed when a
        // service appears later.
        if (UserCenter.getInstance().getVehicleLogoService() == null) {
            getLogger().w(TAG, "VehicleLogoServiceImpl is null. ");
            return;
        }
        getLogger().i(TAG, "VehicleLogoServiceImpl setTestEnvironment()");
        UserCenter.getInstance().getVehicleLogoService().setTestEnvironment(isTest, env);
    }
}
