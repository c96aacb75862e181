/*
 * Plain holder of the three identifiers uid, carId and bid, each defaulting to an empty string,
 * with a toString that quotes all three.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

public class CarMachineBindingDetail {
    public String uid = "";  // 车机uid
    public String carId = "";
    public String bid = "";  // 车机bid

    public CarMachineBindingDetail() {}

    @Override
    public String toString() {
        return "CarMachineBindingDetail{" +
                "uid='" + uid + '\'' +
                ", carId='" + carId + '\'' +
                ", bid='" + bid + '\'' +
                '}';
    }
}
