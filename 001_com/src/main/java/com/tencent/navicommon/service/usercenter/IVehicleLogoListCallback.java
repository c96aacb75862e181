/*
 * Receives the outcome of a vehicle logo list request as a ReturnMessage together with the list
 * response.
 */
package com.tencent.navicommon.service.usercenter;

import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListRsp;

public interface IVehicleLogoListCallback {
    void onVehicleLogoListResult(ReturnMessage msg, VehicleLogoListRsp rsp);
}
