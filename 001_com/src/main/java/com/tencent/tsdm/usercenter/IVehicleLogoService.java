package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.callback.VehicleLogoDeleteCallback;
import com.tencent.tsdm.usercenter.callback.VehicleLogoListCallback;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoDeleteReq;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoListReq;

/**
 * 用户爱车车标资产服务接口
 *
 */
public interface IVehicleLogoService {

    /**
     * 查询车标列表
     * @param req 车标列表查询请求
     * @param callback 车标列表查询回调
     */
    void queryVehicleLogoList(VehicleLogoListReq req, VehicleLogoListCallback callback);

    /**
     * 删除车标
     * @param req 车标删除请求
     * @param callback 车标删除回调
     */
    void deleteVehicleLogo(VehicleLogoDeleteReq req, VehicleLogoDeleteCallback callback);

    /**
     * 设置网络请求超时时间
     * @param timeout
     */
    void setNetworkTimeout(int timeout);

    /**
     * 设置测试环境
     *
     * @param isTest
     * @param environ
     */
    void setTestEnvironment(boolean isTest, String environ);
}
