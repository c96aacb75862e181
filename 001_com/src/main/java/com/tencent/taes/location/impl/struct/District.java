/*
 * Holds one administrative area (type, province, city and district IDs and names, plus a map
 * center point) and can be filled from an Android Bundle under the DISTRICT_INFO_* keys. The
 * Bundle constructor reads each key and turns the integer E6 center values into a LatLng. When no
 * positive city ID came in, it derives one from the city name through DistrictUtils.getCode. The
 * object is Serializable, but the center point is transient and is not written with it.
 */
package com.tencent.taes.location.impl.struct;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

import app.util3.DistrictUtils;

public class District implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int DISTRICT_TYPE_INVALID = -1;   // invalid value

    public static final int DISTRICT_TYPE_COUNTRY = 1;    // 国家

    public static final int DISTRICT_TYPE_PROVINCE = 2;   // 省

    public static final int DISTRICT_TYPE_CITY = 3;       // 市

    public static final int DISTRICT_TYPE_COUNTY = 4;     // 县

    public static final int DISTRICT_TYPE_WORLD = 0;      // world

    public static final int DISTRICT_INVALID_VALUE = -1;

    public static final String DISTRICT_INFO_TYPE = "type";
    public static final String DISTRICT_INFO_DISTRICT_ID = "districtID";
    public static final String DISTRICT_INFO_PROVINCE_ID = "provinceID";
    public static final String DISTRICT_INFO_CITY_ID = "cityID";
    public static final String DISTRICT_INFO_NAME = "name";
    public static final String DISTRICT_INFO_PROVINCE_NAME = "province_name";
    public static final String DISTRICT_INFO_CITY_NAME = "city_name";
    public static final String DISTRICT_INFO_DISTRICT_NAME = "district_name";
    public static final String DISTRICT_INFO_CENTERPOINT_X = "centerPoint_x";
    public static final String DISTRICT_INFO_CENTERPOINT_Y = "centerPoint_y";

    public int type;                    // 行政 层级类型

    /**
     * The IDs keep DISTRICT_INVALID_VALUE only with the no-argument constructor; the Bundle
     * constructor overwrites them, with 0 for a missing key.
     */
    public int districtID = DISTRICT_INVALID_VALUE;           // district ID

    public int provinceID = DISTRICT_INVALID_VALUE;           // 行政区划的省份ID

    public int cityID = DISTRICT_INVALID_VALUE;               // 行政区划的城市ID

    public String name;                 // 当前选区的名称（城市或者区县）

    public String provinceName;         // 行政区划的省份名称

    public String cityName;             //  行政区划的城市名

    public String districtName;         // 行政区划的区县名

    /**
     * Transient, so Java serialization skips it and it is null after deserialization; the
     * no-argument constructor also leaves it null.
     */
    public transient LatLng centerPoint;   // 地图中心点(经纬度)

    public District() {
    }

    public District(Bundle data) {
        // Created before the null check, so even a null Bundle yields a non-null center point
        // holding LatLng's invalid default.
        centerPoint = new LatLng();
        if (data != null) {
            type = data.getInt(DISTRICT_INFO_TYPE, DISTRICT_TYPE_INVALID);

            districtID = data.getInt(DISTRICT_INFO_DISTRICT_ID);
            provinceID = data.getInt(DISTRICT_INFO_PROVINCE_ID);
            cityID = data.getInt(DISTRICT_INFO_CITY_ID);

            name = data.getString(DISTRICT_INFO_NAME);

            provinceName = data.getString(DISTRICT_INFO_PROVINCE_NAME);
            cityName = data.getString(DISTRICT_INFO_CITY_NAME);
            districtName = data.getString(DISTRICT_INFO_DISTRICT_NAME);

            // The Bundle carries degrees times 1E6: centerPoint_x 116397128 becomes longitude
            // 116.397128, and centerPoint_y feeds latitude the same way.
            centerPoint.setLongitudeE6(data.getInt(DISTRICT_INFO_CENTERPOINT_X));
            centerPoint.setLatitudeE6(data.getInt(DISTRICT_INFO_CENTERPOINT_Y));
            // A missing cityID key reads as 0, which passes this check, so the name lookup runs
            // whenever cityName is non-empty.
            if (cityID <= 0) {
                if (!TextUtils.isEmpty(cityName)) {
                    cityID = DistrictUtils.getCode(cityName);
                }
            }
        }
    }

    @Override
    public String toString() {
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
