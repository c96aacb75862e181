/*
 * Carries remaining-trip figures for each via point of a route. Each ViaEtaInfoBean is built from
 * a map-base ViaRemainInfo. It flattens the point's own position and its on-route position into
 * separate latitude, longitude and altitude fields, and copies the remaining time, distance,
 * energy, charge time and battery percentages. The outer model only holds the list of beans and
 * names itself to the ProtocolBaseModel constructor.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ViaListEtaInfoModel extends ProtocolBaseModel {
    public ViaListEtaInfoModel() {
        super("ViaListEtaInfoModel");
    }

    /**
     * The list is protected, so subclasses in other packages can reach it directly. It is null
     * until the setter stores the caller's list without copying it.
     */
    protected ArrayList<ViaEtaInfoBean> viaEtaInfoBeans;

    public ArrayList<ViaEtaInfoBean> getViaEtaInfoBeans() {
        return viaEtaInfoBeans;
    }

    public void setViaEtaInfoBeans(ArrayList<ViaEtaInfoBean> viaEtaInfoBeans) {
        this.viaEtaInfoBeans = viaEtaInfoBeans;
    }

    @Override
    public String toString() {
        return "ViaListEtaInfoModel{" +
                "viaEtaInfoBeans=" + viaEtaInfoBeans +
                '}';
    }

    /**
     * Marked Serializable, so every field it holds is a primitive or a String.
     */
    public static class ViaEtaInfoBean implements Serializable {
        public String poiId;                       	    // 点的唯一ID
        public int passPointType;                       // 经过点类型
        public double viaLon;                      	    // 经度
        public double viaLat;                      	    // 纬度
        public double viaAlt;                      	    // 高度
        public double viaRouteLon;                      // 经度
        public double viaRouteLat;                      // 纬度
        public double viaRouteAlt;                      // 高度
        public int remainTime;                         // 剩余时间
        public int remainDist;                         // 剩余里程
        public float remainEnergy;                      // 剩余能量
        public int chargeTime;                         // 充电时间
        public int remainPowerPercentIn;                // 进入时SOC
        public int remainPowerPercentOut;               // 出站时SOC

        /**
         * A null info is tolerated: every field keeps its default of null, 0 or 0.0, and no
         * exception is thrown. Each coordinate group is guarded separately. If info.pos is null
         * while info.routePos is set, viaLat, viaLon and viaAlt stay 0.0 and only the route
         * coordinates are filled. A reader cannot tell such zeros from a real coordinate at 0,0.
         */
        public ViaEtaInfoBean(ViaRemainInfo info) {
            if (info != null) {
                poiId = info.poiId;
                passPointType = info.passPointType;
                if (info.pos != null) {
                    // getLat goes to the latitude field and getLng to the longitude field; the two
                    // are not swapped despite the assignment order. getZ supplies the altitude.
                    viaLat = info.pos.getLat();
                    viaLon = info.pos.getLng();
                    viaAlt = info.pos.getZ();
                }
                if (info.routePos != null) {
                    viaRouteLat = info.routePos.getLat();
                    viaRouteLon = info.routePos.getLng();
                    viaRouteAlt = info.routePos.getZ();
                }
                // The scalar figures are copied as-is from info, with no unit conversion or range
                // check.
                remainTime = info.remainTime;
                remainDist = info.remainDist;
                remainEnergy = info.remainEnergy;
                chargeTime = info.chargeTime;
                remainPowerPercentIn = info.remainPowerPercentIn;
                remainPowerPercentOut = info.remainPowerPercentOut;
            }
        }

        @Override
        public String toString() {
            // Lists every field, including the zero placeholders left when info or one of its
            // positions was null.
            return "ViaEtaInfoBean{" +
                    "poiId='" + poiId + '\'' +
                    ", passPointType=" + passPointType +
                    ", viaLon=" + viaLon +
                    ", viaLat=" + viaLat +
                    ", viaAlt=" + viaAlt +
                    ", viaRouteLon=" + viaRouteLon +
                    ", viaRouteLat=" + viaRouteLat +
                    ", viaRouteAlt=" + viaRouteAlt +
                    ", remainTime=" + remainTime +
                    ", remainDist=" + remainDist +
                    ", remainEnergy=" + remainEnergy +
                    ", chargeTime=" + chargeTime +
                    ", remainPowerPercentIn=" + remainPowerPercentIn +
                    ", remainPowerPercentOut=" + remainPowerPercentOut +
                    '}';
        }
    }
}
