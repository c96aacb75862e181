/*
 * A frequent place record in the HomepageCollectionPlace domain. Its type code comes from
 * AssetsConstants.FrequentPlaceType, and index orders places of the same kind.
 */
package com.tencent.tsdm.usercenter.userassets;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * 常用地点
 */
public class FrequentPlaceData extends DataEntry {
    public FrequentPlaceData(){
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_FREQUENT_PLANCE;
    }

    public String poiUid; ///< poiuid
    public String name; ///< 名称
    public String remarkName; ///< 备注名
    public GeoCoordinate point; ///< 位置
    public String poiAddress; ///< 地址信息
    public int type; ///< 设置类型 0: 家，1:公司,2:常去地点
    public int index; ///< 索引

    /**
     * point must be set first, since toString calls point.toString(); the string fields may be
     * null.
     */
    @Override
    public String toString() {
        return "FrequentPlaceData {" + super.toString() +
                ", poiUid=" + poiUid + "', " +
                "name=" + name + "', " +
                "remarkName=" + remarkName + "', " +
                "poiAddress=" + poiAddress + "', " +
                "type=" + type + "', " +
                "coordinate=" + point.toString() + "', " +
                "index=" + index + "'}";
    }
}
