/*
 * Holds one administrative region, from world down to county level, with its IDs, names and centre
 * point. It is filled from a callback Bundle or left empty. It is Serializable, but centerPoint is
 * transient, so the centre is not serialized.
 */
package com.tencent.wecarnavi.navisdk.api.poisearch.struct;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;

import java.io.Serializable;

/**
 * 开放给第三方的获取行政区划信息的数据类
 */
public class District implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final int DISTRICT_INVALID_VALUE = -1;

    /**
     * World = 0,
     Country,
     Province,
     City,
     District
     */
    public static final int DISTRICT_TYPE_INVALID = -1;
    /** 表示世界 */
    public static final int DISTRICT_TYPE_WORLD = 0;
    /** 表示国家 */
    public static final int DISTRICT_TYPE_COUNTRY = 1;
    /** 表示省级 */
    public static final int DISTRICT_TYPE_PROVINCE = 2;
    /** 表示城市级 */
    public static final int DISTRICT_TYPE_CITY = 3;
    /** 表示区县级 */
    public static final int DISTRICT_TYPE_COUNTY = 4;

    /** 区域类型 */
    public int type;
    /** 区域名字 */
    public String name;
    /** 区域ID */
    public int districtID = DISTRICT_INVALID_VALUE;
    /** 区域所属的省级ID */
    public int provinceID = DISTRICT_INVALID_VALUE;
    /** 区域所属的城市级ID */
    public int cityID = DISTRICT_INVALID_VALUE;
    /** 省级名字 */
    public String provinceName;
    /** 城市级名字 */
    public String cityName;
    /** 区县级名字 */
    public String districtName;
    /** 区域的中心点 */
    public transient LatLng centerPoint;

    /**
     * 空构造器
     */
    public District() {
    }

    /**
     * 构造器
     *
     * @param extra 回调的Bundle
     */
    public District(Bundle extra) {
        // centerPoint is created even when the Bundle is null, so a Bundle-built instance always
        // has a non-null centre; the empty constructor leaves it null.
        centerPoint = new LatLng();
        if (null != extra) {
            // type falls back to DISTRICT_TYPE_INVALID when the key is absent. The three IDs below
            // use Bundle's default of 0 instead, so a missing ID overwrites the -1 initial value
            // with 0.
            type = extra.getInt("type", DISTRICT_TYPE_INVALID);
            districtID = extra.getInt("districtID");
            provinceID = extra.getInt("provinceID");
            cityID = extra.getInt("cityID");
            name = extra.getString("name");
            provinceName = extra.getString("province_name");
            cityName = extra.getString("city_name");
            districtName = extra.getString("district_name");
            // centerPoint_x feeds the longitude and centerPoint_y the latitude, both passed to the
            // E6 integer setters.
            centerPoint.setLongitudeE6(extra.getInt("centerPoint_x"));
            centerPoint.setLatitudeE6(extra.getInt("centerPoint_y"));
        }
    }


    @Override
    public String toString() {
        // centerPoint prints through LatLng's own toString, and a null centre prints as null.
        return "District{" +
                "type=" + type +
                ", districtID=" + districtID +
                ", provinceID=" + provinceID +
                ", cityID=" + cityID +
                ", name='" + name + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", centerPoint=" + centerPoint +
                '}';
    }
}
