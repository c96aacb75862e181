/*
 * Gson target for one user-submitted feedback record: type and status codes, timestamps,
 * coordinates, user and POI details, pictures, contact fields and an ext container. Fields are
 * filled by reflection under their snake_case keys, so missing numbers stay 0 and missing objects
 * stay null. Only some fields have getters. When the parsing Gson has FeedbackExtDataDeserializer
 * registered for FeedbackExtContainer, ext may come as an object or as a JSON string, and
 * getExtInfo reaches into it.
 */
package com.tencent.navibiz.userfeedback.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * UGC 数据项
 */
public class UgcItem {

    @SerializedName("type")
    private int type;

    @SerializedName("city_code")
    private int cityCode;

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("status")
    private int status;

    @SerializedName("create_time")
    private long createTime;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("update_time")
    private long updateTime;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("headpic_url")
    private String headpicUrl;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("point")
    private int point;

    @SerializedName("origin_id")
    private String originId;

    @SerializedName("entry")
    private int entry;

    @SerializedName("desc")
    private String desc;

    @SerializedName("audit_desc")
    private String auditDesc;

    @SerializedName("eval_level")
    private int evalLevel;

    @SerializedName("eval_desc")
    private String evalDesc;

    @SerializedName("eval_tags")
    private String evalTags;

    @SerializedName("eval_time")
    private long evalTime;

    @SerializedName("poi_id")
    private String poiId;

    @SerializedName("poi_name")
    private String poiName;

    @SerializedName("poi_addr")
    private String poiAddr;

    @SerializedName("scan_number")
    private int scanNumber;

    @SerializedName("create_poi")
    private int createPoi;

    @SerializedName("poi_status")
    private int poiStatus;

    @SerializedName("picture")
    private List<String> picture;

    @SerializedName("user_avatar")
    private String userAvatar;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("qimei")
    private String qimei;

    @SerializedName("end_longitude")
    private double endLongitude;

    @SerializedName("end_latitude")
    private double endLatitude;

    /**
     * May be null even when the key is present: FeedbackExtDataDeserializer returns null for a
     * JSON null, an empty string, a non-object value or a parse error.
     */
    @SerializedName("ext")
    private FeedbackExtContainer ext;

    // Getters
    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    /**
     * Null when picture is missing from the JSON; an empty array gives an empty list.
     */
    public List<String> getPicture() {
        return picture;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getEntry() {
        return entry;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Null-safe path to the ExtInfo: gives null when ext is null, otherwise whatever the container
     * holds.
     */
    public ExtInfo getExtInfo() {
        return ext != null ? ext.getExtInfo() : null;
    }
}
