/*
 * Where the user parked: POI, building, floor, spot, plate, device and map coordinate, stored
 * under carMapParkingSpot.
 */
package com.tencent.tsdm.usercenter.userassets;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class ParkingSpot extends DataEntry {
    /**
     * Only domain is set, so busiKey keeps the random UUID rather than BusiKeyType.parkingSpot.
     */
    public ParkingSpot() {
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_PARKING_SPOT;
    }

    public String poiId; ///< POI ID
    public String buildingId; ///< 停车场建筑ID
    public String floorName; ///< 停车楼层
    public String carPlate; ///< 车牌号
    public String deviceId; ///< 安装ID
    public String parkingSpot; ///< 停车位
    public GeoCoordinate coordinate; ///< 地图坐标

    /**
     * coordinate must be non-null, because toString calls its toString.
     */
    @Override
    public String toString() {
        return   "ParkingSpot {" + super.toString() +
                ", poiId=" + poiId + "', " +
                "buildingId=" + buildingId + "', " +
                "floorName=" + floorName + "', " +
                "carPlate=" + carPlate + "', " +
                "deviceId=" + deviceId + "', " +
                "parkingSpot=" + parkingSpot + "', " +
                "coordinate=" + coordinate.toString() + "'}";
    }
}
