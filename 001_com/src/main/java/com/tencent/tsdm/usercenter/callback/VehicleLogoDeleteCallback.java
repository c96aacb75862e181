/*
 * Abstract callback for deleting a vehicle logo: the constructor calls native nativeNew, and
 * subclasses implement onVehicleLogoDeleteResult with a ReturnMessage and a VehicleLogoDeleteRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteRsp;

/**
 * 删除车标回调
 */
public abstract class VehicleLogoDeleteCallback extends NativeClassBase {
    public VehicleLogoDeleteCallback() {
        // Runs before any subclass constructor body, so subclass fields are still defaults when
        // nativeNew executes.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    /**
     * @param msg 回调结构体
     * @param response 删除车标响应
     */
    public abstract void onVehicleLogoDeleteResult(ReturnMessage msg, VehicleLogoDeleteRsp response);
}
