/*
 * Holds one detailed positioning fix as public fields, which Gson fills from or writes to the JSON
 * keys named in each @SerializedName. It carries coordinates, motion, dilution-of-precision
 * factors, satellite data, the administrative address and a time stamp. It has no methods and no
 * checks. A key missing from the JSON leaves its field at the Java default: 0, false, or null for
 * the strings.
 */
package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

/**
 * 精细化gps信息
 */
public class LocationDetailInfo {
    /**
     * 纬度
     */
    @SerializedName("latitude")
    public double latitude;
    /**
     * 经度
     */
    @SerializedName("longitude")
    public double longitude;

    /**
     * 海拔
     */
    @SerializedName("elevation")
    public double elevation;

    /**
     * 航向
     */
    @SerializedName("azimuth")
    public double azimuth;
    /**
     * 速度
     */
    @SerializedName("speed")
    public float speed;

    /**
     * 高度
     */
    @SerializedName("altitude")
    public double altitude;

    /**
     * 精度
     */
    @SerializedName("accuracy")
    public float accuracy;
    /**
     * 方向
     */
    @SerializedName("direction")
    public float direction;
    /**
     * gps类型
     */
    @SerializedName("type")
    public int type;
    /**
     * 水平精度因子
     */
    @SerializedName("hdop")
    public double hdop;
    /**
     * 垂直精度因子
     */
    @SerializedName("vdop")
    public double vdop;
    /**
     * 位置精度因子
     */
    @SerializedName("pdop")
    public double pdop;
    /**
     * gps质量
     */
    @SerializedName("gpsQuality")
    public int gpsQuality;
    /**
     * 卫星数
     */
    @SerializedName("satellitesNum")
    public int satellitesNum;
    /**
     * 定位方式
     */
    @SerializedName("fixmode")
    public int fixmode;

    /**
     * 定位提供者
     */
    @SerializedName("provider")
    public String provider;
    /**
     * 省
     */
    @SerializedName("province")
    public String province;
    /**
     * 市
     */
    @SerializedName("city")
    public String city;
    /**
     * 区
     */
    @SerializedName("district")
    public String district;

    /**
     * 街道
     */
    @SerializedName("street")
    public String street;

    /**
     * 时间
     */
    @SerializedName("time")
    public long time;

    /**
     * 手机方向
     */
    @SerializedName("phonedir")
    public double phonedir;

    /**
     * 是否模拟定位
     */
    @SerializedName("isSimulateLoc")
    public boolean isSimulateLoc;
    /**
     * Undocumented int under the key loctype, kept separate from type and fixmode; it stays 0 when
     * the key is absent.
     */
    @SerializedName("loctype")
    public int loctype;
    /**
     * Held as an int rather than a boolean under the key inPark, so Gson expects a JSON number
     * here, not true or false.
     */
    @SerializedName("inPark")
    public int inPark;

}
