/*
 * Receives the outcome of a vehicle logo delete as a ReturnMessage together with the delete
 * response.
 */
package com.tencent.navicommon.service.usercenter;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteRsp;

public interface IVehicleLogoDeleteCallback {
    void onVehicleLogoDeleteResult(ReturnMessage msg, VehicleLogoDeleteRsp rsp);
}
