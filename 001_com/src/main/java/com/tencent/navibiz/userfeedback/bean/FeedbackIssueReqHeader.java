/*
 * Holds the JSON header of an issue report: app, device, user, location and issue fields, each
 * mapped by @SerializedName to a snake_case key, so renaming a Java field leaves the wire format
 * unchanged. Callers fill it through setters and pass it to FeedbackIssueReq.setHeader, and Gson
 * then reads the fields directly. Primitive fields (entry, issue time and type, coordinates, net
 * type) always appear in the output and are 0 when unset. String fields left null are dropped
 * under Gson's default settings.
 */
package com.tencent.navibiz.userfeedback.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 上报问题 请求 header
 */
@Keep
public class FeedbackIssueReqHeader {


    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getEntry() {
        return entry;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    /**
     * Boxes the primitive issueTime, so the result is never null, and an unset time reads as 0.
     */
    public Long getIssueTime() {
        return issueTime;
    }

    public int getIssueType() {
        return issueType;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMachineModel() {
        return machineModel;
    }

    /**
     * Latitude and longitude are plain ints and no scaling happens in this class, so any
     * conversion from a fractional coordinate has to be done before the setter is called.
     */
    public int getMyLatitude() {
        return myLatitude;
    }

    public int getMyLongitude() {
        return myLongitude;
    }

    public int getNetType() {
        return netType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenID() {
        return openID;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public String getPhoto() {
        return photo;
    }

    public String getQimei() {
        return qimei;
    }

    public String getQimei36() {
        return qimei36;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIssueDesc(String issueDesc) {
        this.issueDesc = issueDesc;
    }

    /**
     * Takes a primitive long while the getter returns Long, so passing a null Long here through
     * auto-unboxing throws NullPointerException.
     */
    public void setIssueTime(long issueTime) {
        this.issueTime = issueTime;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMachineModel(String machineModel) {
        this.machineModel = machineModel;
    }

    public void setMyLatitude(int myLatitude) {
        this.myLatitude = myLatitude;
    }

    public void setMyLongitude(int myLongitude) {
        this.myLongitude = myLongitude;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setQimei(String qimei) {
        this.qimei = qimei;
    }

    public void setQimei36(String qimei36) {
        this.qimei36 = qimei36;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("channel")
    private String channel;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("city_code")
    private String cityCode;
    /**
     * entry has no initializer, so it is sent as 0 when setEntry is never called.
     */
    @SerializedName("entry")
    private int entry;
    @SerializedName("ext_info")
    private String extInfo;
    @SerializedName("imei")
    private String imei;
    @SerializedName("imsi")
    private String imsi;
    @SerializedName("issue_desc")
    private String issueDesc;
    /**
     * As a primitive long, issueTime is always serialized and cannot be left out, so an unset time
     * goes out as 0.
     */
    @SerializedName("issue_time")
    private long issueTime;
    @SerializedName("issue_type")
    private int issueType;
    @SerializedName("login_type")
    private String loginType;
    @SerializedName("machine_model")
    private String machineModel;
    /**
     * These explicit zero initializers match the int default, so the coordinates and net type are
     * sent as 0 until they are set.
     */
    @SerializedName("my_latitude")
    private int myLatitude = 0;
    @SerializedName("my_longitude")
    private int myLongitude = 0;
    @SerializedName("net_type")
    private int netType = 0;
    @SerializedName("nick_name")
    private String nickName;
    /**
     * The JSON key is lower-case "openid", while the Java field is openID.
     */
    @SerializedName("openid")
    private String openID;
    @SerializedName("os_version")
    private String osVersion;
    @SerializedName("phone")
    private String phone;
    @SerializedName("phone_brand")
    private String phoneBrand;
    @SerializedName("photo")
    private String photo;
    @SerializedName("qimei")
    private String qimei;
    /**
     * qimei and qimei36 are separate keys, and setting one does not fill the other.
     */
    @SerializedName("qimei36")
    private String qimei36;
    @SerializedName("user_id")
    private String userId;
}
