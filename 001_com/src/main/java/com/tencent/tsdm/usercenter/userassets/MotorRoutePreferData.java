/*
 * Motorcycle route preference flags as one record, the counterpart of CarRoutePreferData.
 */
package com.tencent.tsdm.usercenter.userassets;

import androidx.annotation.NonNull;

/**
 * 摩托车路线偏好
 */
public class MotorRoutePreferData extends DataEntry {
    /**
     * All six flags start false.
     */
    public boolean avoidBusy = false; ///< 躲避拥堵
    public boolean noHighWay = false; ///< 不走高速
    public boolean avoidFee = false; ///< 避免收费
    public boolean highWayFirst = false; ///< 高速优先
    public boolean bigRoad = false; ///< 大路优先
    public boolean shortTime = false; ///< 最短时间

    /**
     * The busiKey here is a literal rather than a BusiKeyType constant, but it plays the same
     * role. It replaces the random UUID, so all instances share one key.
     */
    public MotorRoutePreferData() {
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_MOTOR_ROUTE_PREFERENCE;
        busiKey = "QMSTMotorRoutePreferDataBusiKey";
    }

    @NonNull
    @Override
    public String toString() {
        return "MotorRoutePreferData {" + super.toString() +
                "avoidBusy=" + avoidBusy +
                ", noHighWay=" + noHighWay +
                ", avoidFee=" + avoidFee +
                ", highWayFirst=" + highWayFirst +
                ", bigRoad=" + bigRoad +
                ", shortTime=" + shortTime + "}";
    }
}
