/*
 * Describes a POI hit by a tap query: name, coordinate, altitude, class code, type, IDs, layer and
 * tap type, plus optional indoor tap info and two byte payloads read as UTF-8 text. The other
 * constructors chain down to the ten-argument one, which sets the core fields and clones extInfo;
 * the longer forms then add tapType, indoor info and render detail bytes. getExtInfo and
 * getRenderDetailInfo decode on every call and return an empty string when the bytes are null,
 * empty or cannot be decoded.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.mapsdk2.api.listeners.click.IndoorTappedInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * 点击查询到的POI
 */
public final class PoiInfo {
    /**
     * 基础图
     */
    public final int TYPE_BASE_MAP = 0;
    /**
     * 室内图
     */
    public final int TYPE_INDOOR_MAP = 1;
    /**
     * 点击基础图
     */
    public static final int Base_Map = 0;
    /**
     * 点击室内图
     */
    public static final int Indoor_Map = 1;
    /**
     * 点击AOI3D
     */
    public static final int Aoi_3D = 2;
    /**
     * 点击路名
     */
    public static final int RoadName = 3;

    private String mName;
    private GeoCoordinate mCoordinate;
    private double mAltitude = 0.;
    /**
     * Holds a clone of the constructor argument, so later caller changes do not reach it;
     * getExtInfoBuffer returns this internal copy itself.
     */
    private byte[] mExtInfo = null;
    /**
     * Unlike mExtInfo, this is stored as given, without cloning.
     */
    private byte[] mRenderDetailInfo = null;
    /**
     * The -1 default is always overwritten, because every constructor path assigns the class code.
     */
    private int mClassCode = -1;
    private byte mPoiType;
    private String mPoiIdString;
    private int mItemtype;
    private int mPoiLayerId = 0;
    /**
     * Stays 0 when the ten-argument constructor is used directly.
     */
    private int tapType = 0;
    private IndoorTappedInfo mIndoorTappedInfo;
    /**
     * getAgileId returns this field. The empty default is replaced by every constructor, possibly
     * with null.
     */
    private String evveNexID = "";

    public java.lang.String getAgileId() {
        return evveNexID;
    }

    public PoiInfo(String name, GeoCoordinate coordinate, double altitude, byte[] extInfo,
                   int classCode, byte poiType, String poiIdString, int itemtype, int poiLayerId, int tapType, String evveNexId) {
        // Delegates the core fields, then sets tapType; mIndoorTappedInfo and mRenderDetailInfo
        // remain null.
        this(name, coordinate, altitude, extInfo, classCode, poiType, poiIdString, itemtype, poiLayerId, evveNexId);
        this.tapType = tapType;
    }

    public PoiInfo(String name, GeoCoordinate coordinate, double altitude, byte[] extInfo,
                   int classCode, byte poiType, String poiIdString, int itemtype, int poiLayerId, int tapType, String evveNexId, IndoorTappedInfo indoorTappedInfo) {
        // Builds on the eleven-argument form, so tapType is already set when the indoor info is
        // assigned.
        this(name, coordinate, altitude, extInfo, classCode, poiType, poiIdString, itemtype, poiLayerId, tapType, evveNexId);
        this.mIndoorTappedInfo = indoorTappedInfo;
    }

    public PoiInfo(String name, GeoCoordinate coordinate, double altitude, byte[] extInfo,
                   int classCode, byte poiType, String poiIdString, int itemtype, int poiLayerId,
                   int tapType, String evveNexId, IndoorTappedInfo indoorTappedInfo, byte[] renderDetailInfo) {
        // Goes through the eleven-argument form and then assigns the indoor info and render bytes
        // itself; renderDetailInfo is kept by reference.
        this(name, coordinate, altitude, extInfo, classCode, poiType, poiIdString, itemtype, poiLayerId, tapType, evveNexId);
        this.mIndoorTappedInfo = indoorTappedInfo;
        this.mRenderDetailInfo = renderDetailInfo;
    }

    /**
     * @param name	    poi名称
     * @param coordinate 地理坐标
     * @param altitude   海拔
     * @param extInfo    扩展字段
     * @param classCode  poi的类型
     * @param poiType    poi类型
     * @param poiIdString poi的uid
     * @param itemtype    poi项类型
     * @param poiLayerId poi图层ID
     * @param evveNexID agile地图ID
     */
    public PoiInfo(String name, GeoCoordinate coordinate, double altitude, byte[] extInfo,
                   int classCode, byte poiType, String poiIdString, int itemtype, int poiLayerId, String evveNexID) {
        this.mName = name;
        this.mCoordinate = coordinate;

        // A null extInfo leaves mExtInfo null, so getExtInfo returns "" and getExtInfoBuffer
        // returns null.
        if (extInfo != null) {
            this.mExtInfo = extInfo.clone();
        }

        this.mClassCode = classCode;
        this.mPoiType = poiType;
        this.mPoiIdString = poiIdString;
        this.mItemtype = itemtype;
        this.mPoiLayerId = poiLayerId;
        this.mAltitude = altitude;
        this.evveNexID = evveNexID;
    }

    /**
     * @brief 获取高度
     *
     * @return 高度
     */
    public double getAltitude() {
        return mAltitude;
    }

    /**
     * @brief 点击的分类编号
     *
     * @return 分类值
     */
    public int getClassCode() {
        return mClassCode;
    }

    /**
     * @brief POI的坐标对象
     *
     * @return 坐标
     */
    public GeoCoordinate getCoordinate() {
        return mCoordinate;
    }

    /**
     * @brief 点选项的附加信息
     *
     * @return 附加信息,为空或解码失败时返回空字符串
     */
    public String getExtInfo() {
        if (mExtInfo != null && mExtInfo.length > 0) {
            try {
                // trim strips leading and trailing characters at or below space, NUL padding
                // included: the bytes "abc" followed by two zero bytes give "abc". The catch
                // covers an unsupported charset name; malformed UTF-8 is replaced rather than
                // thrown.
                return new String(mExtInfo, "utf-8").trim();
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * @brief 点选项的附加信息,byte buffer类型的
     *
     * @return 扩展信息
     */
    public byte[] getExtInfoBuffer() {
        return mExtInfo;
    }

    /**
     * @return 室内点击信息,未设置时为null
     */
    public IndoorTappedInfo getIndoorTappedInfo() {
        return mIndoorTappedInfo;
    }

    /**
     * @brief 获取POI项类型
     *
     * @return POI项类型
     */
    public int getItemtype() {
        return mItemtype;
    }

    /**
     * @brief POI的名称
     *
     * @return POI名称
     */
    public String getName() {
        return mName;
    }

    /**
     * @brief 获取POI图层ID
     *
     * @return POI图层ID
     */
    public int getPoiLayerId() {
        return mPoiLayerId;
    }

    /**
     * @brief 获取POI的类型
     *
     * @return POI的类型
     */
    public byte getPoiType() {
        return mPoiType;
    }

    /**
     * @brief 渲染细节信息
     *
     * @return 渲染细节信息,为空或解码失败时返回空字符串
     */
    public String getRenderDetailInfo() {
        if (mRenderDetailInfo != null && mRenderDetailInfo.length > 0) {
            try {
                // Decodes the same way as getExtInfo: UTF-8 then trim, with "" for null, empty or
                // failed input.
                return new String(mRenderDetailInfo, "utf-8").trim();
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * @brief 获取POI的UID
     *
     * @return POI的唯一ID
     */
    public String getStringPoiId() {
        return mPoiIdString;
    }

    /**
     * @brief 获取点击类型
     *
     * @return 点击类型
     */
    public int getTapType() {
        return tapType;
    }

    @Override
    public String toString() {
        // Name, coordinate, decoded ext info and class code are joined with no separators before
        // ",tapType:". A null name or coordinate appears as "null".
        return mName +
                mCoordinate +
                this.getExtInfo() +
                mClassCode +
                ",tapType:" + Integer.toString(tapType) +
                ",mRenderDetailInfo:" + this.getRenderDetailInfo();
    }
}
