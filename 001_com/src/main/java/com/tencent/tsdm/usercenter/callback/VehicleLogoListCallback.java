/*
 * Abstract callback for the vehicle logo list: the constructor calls native nativeNew, and
 * subclasses implement onVehicleLogoListResult with a ReturnMessage and a VehicleLogoListRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListRsp;

/**
 * 车标列表回调
 */
public abstract class VehicleLogoListCallback extends NativeClassBase {
    public VehicleLogoListCallback() {
        // Throws UnsatisfiedLinkError here if the native library for nativeNew is not loaded, so
        // no instance is created.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    /**
     * @param msg 回调结构体
     * @param response 车标列表响应
     */
    public abstract void onVehicleLogoListResult(ReturnMessage msg, VehicleLogoListRsp response);
}
