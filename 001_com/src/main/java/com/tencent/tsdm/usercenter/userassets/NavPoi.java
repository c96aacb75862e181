/*
 * Plain point used for route and track endpoints, waypoints and marks; it is not a DataEntry.
 */
package com.tencent.tsdm.usercenter.userassets;

/**
 * 导航点
 */
public class NavPoi {
    public String poiId; ///< POI ID
    public String poiName; ///< POI 名称
    public double lat; ///< POI 坐标纬度
    public double lng; ///< POI 坐标经度
    public String address; ///< 地址
    public String remark; ///< 标记点
    public long navTime; ///< 导航时间

    /**
     * Every field is printed directly, so null strings show as null and this never throws.
     */
    @Override
    public String toString() {
        return  "NavPoi {poiId=" + poiId + "', " +
                "poiName=" + poiName + "', " +
                "lat=" + lat + "', " +
                "lng=" + lng + "', " +
                "address=" + address + "', " +
                "remarks=" + remark + "', " +
                "navTime=" + navTime + "}";
    }
}
