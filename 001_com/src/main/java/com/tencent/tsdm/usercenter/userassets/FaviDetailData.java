package com.tencent.tsdm.usercenter.userassets;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * 收藏内容属性
 */
public class FaviDetailData extends DataEntry {
    /**
     * Strings and the label list start empty so toString and native code get no nulls; latLng is
     * left null.
     */
    public FaviDetailData() {
        poiId = "";         //<! POI ID
        name = "";          //<! 名称
        nickname = "";      //<! 备注名
        address = "";       //<! 收藏地址
        buildingId = "";    //<! 建筑ID
        shineiId = "";      //<! 室内地图ID
        floorId = "";       //<! 楼层ID
        floorName = "";     //<! 楼层名
        // A favorite can carry several labels; the list is never null after construction.
        labelId = new ArrayList<>();//<! 标签ID
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_FAVORITE;
    }

    public String poiId; ///< POI ID
    public String name; ///< 名称
    public String nickname; ///< 备注名
    /**
     * May be left null; toString then prints it as null.
     */
    public GeoCoordinate latLng; ///< 坐标
    public String address; ///< 收藏地址
    public int type; ///< 类型
    public String buildingId; ///< 建筑ID
    public String shineiId; ///< 室内地图ID
    public String floorId; ///< 楼层ID
    public String floorName; ///< 楼层名
    public ArrayList<String> labelId; ///< 标签ID


    @Override
    public String toString() {
        // Calls toString on labelId, so it must be non-null; a null latLng prints as null.
        return "FaviDetailData {" + super.toString() +
                ", poiId=" + poiId + "', " +
                "name=" + name + "', " +
                "nickname=" + nickname + "', " +
                "latLng=" + latLng + "', " +
                "address=" + address + "', " +
                "type=" + type + "', " +
                "buildingId=" + buildingId + "', " +
                "shineiId=" + shineiId + "', " +
                "floorId=" + floorId + "', " +
                "floorName=" + floorName + "', " +
                "labelId=" + labelId.toString() + "'}";
    }
};
