/*
 * Stores the car route preference flags as one record under the carRoutePreferPlate domain.
 */
package com.tencent.tsdm.usercenter.userassets;

import androidx.annotation.NonNull;

public class CarRoutePreferData extends DataEntry {
    public boolean avoidBusy; ///< 躲避拥堵
    public boolean noHighWay; ///< 不走高速
    public boolean avoidFee; ///< 避免收费
    public boolean highWayFirst; ///< 高速优先
    public boolean bigRoad; ///< 大路优先
    public boolean shortTime; ///< 最短时间

    /**
     * All flags start false. The random busiKey from DataEntry is replaced with the fixed
     * carRoutePrefer key, so every instance shares one key and refers to the same preference
     * record.
     */
    public CarRoutePreferData() {
        avoidBusy = false;
        noHighWay = false;
        avoidFee = false;
        highWayFirst = false;
        bigRoad = false;
        shortTime = false;

        domain = AssetsConstants.DomainType.DOMAIN_TYPE_ROUTE_PREFERENCE;
        busiKey = AssetsConstants.BusiKeyType.carRoutePrefer;
    }

    @NonNull
    @Override
    public String toString() {
        return "CarRoutePreferData {" + super.toString() +
                "avoidBusy=" + avoidBusy +
                ", noHighWay=" + noHighWay +
                ", avoidFee=" + avoidFee +
                ", highWayFirst=" + highWayFirst +
                ", bigRoad=" + bigRoad +
                ", shortTime=" + shortTime + "}";
    }
}
