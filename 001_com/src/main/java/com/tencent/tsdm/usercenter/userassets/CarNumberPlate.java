/*
 * One saved car plate, stored under the carNumberPlate domain. The constructor starts its three
 * strings empty, while the other fields keep Java defaults: powerType 0, a fuel car, and every
 * flag false.
 */
package com.tencent.tsdm.usercenter.userassets;

// 用户车牌号信息
public class CarNumberPlate extends DataEntry {
    public CarNumberPlate(){
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_CAR_PLATE;
        carNumber = "";
        weCarId = "";
        syncNumber = "";
    }

    public String carNumber; ///< 车牌号
    /**
     * Codes follow AssetsConstants.CarPowerType.
     */
    public int powerType; ///< 车辆动力类型 0:燃油车 1:纯电车 2:油电车
    public boolean bETCAccount; ///< 是否是ETC账号
    public boolean bIsSelected; ///< 是否是选中状态
    public boolean limitSwitchOn; ///< 是否开启限行开关 true:开启，false:关闭
    public boolean bETCUnselected; ///< 是否是车牌默认未选中ETC
    public String weCarId; ///< 腾讯车标车辆信息ID
    public String syncNumber;//< 同步车牌号(第三端)


    @Override
    public String toString() {
        // Starts with the full DataEntry string, so the sync fields appear before the plate
        // fields.
        return  "CarNumberPlate {" + super.toString() +
                "carNumber=" + carNumber + "', " +
                "powerType=" + powerType + "', " +
                "bETCAccount=" + bETCAccount + "', " +
                "bIsSelected=" + bIsSelected + "', " +
                "limitSwitchOn=" + limitSwitchOn + "', " +
                "bETCUnselected=" + bETCUnselected + "', " +
                "weCarId=" + weCarId + "', " +
                "syncNumber=" + syncNumber + "'}";
    }

}
