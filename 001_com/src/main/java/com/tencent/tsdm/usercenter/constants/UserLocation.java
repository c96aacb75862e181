/*
 * Describes one user's shared location as the server sends it: identity, coordinates, name and
 * head portrait, electricity, sharing state, plan id and status, and nested coordinate timing from
 * LatestCoordUpdateInfo. Gson fills every field from a snake_case key. The getters and setters
 * only read and write these fields, with no checks or conversion. LocusDownInfo holds a list of
 * these.
 */
package com.tencent.tsdm.usercenter.constants;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * 用户位置数据
 */

public class UserLocation {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("qimei36")
    private String qimei36;

    /**
     * Stored as doubles with no range check, so a missing lng or lat reads as 0.0 and cannot be
     * told apart from a real zero coordinate.
     */
    @SerializedName("lng")
    private double lng;  // 经度

    @SerializedName("lat")
    private double lat;  // 纬度

    @SerializedName("head_portrait")
    private String headPortrait;

    @SerializedName("user_name")
    private String userName;

    /**
     * A plain int with no range check; a missing key reads as 0.
     */
    @SerializedName("electricity")
    private int electricity;

    /**
     * A primitive boolean, so a missing in_share_location key reads as false.
     */
    @SerializedName("in_share_location")
    private boolean inShareLocation;

    @SerializedName("user_plan_status")
    private int userPlanStatus;  // 用户在拼图中的状态

    /**
     * A numeric plan id, in the same form as in GroupInfo and GroupFinishInfo.
     */
    @SerializedName("plan_id")
    private long planId;  // 拼图ID

    @SerializedName("update_event")
    private int updateEvent;  // 业务场景

    /**
     * Null when the key is absent; toString guards for that and prints null for both times.
     */
    @SerializedName("latest_coord_update_info")
    private LatestCoordUpdateInfo latestCoordUpdateInfo;  //上下文信息，最近坐标更新时间&& 最近坐标上报时间

    /**
     * Kept as a plain int. Values other than 0 and 1 are stored unchanged, since neither the
     * setter nor the getter maps them.
     */
    @SerializedName("online_status")
    private int onlineStatus;  //是否展示定位小红点，0：不展示；1：display red dot

    /**
     * Also a plain int with no enum or bounds; a missing key reads as 0, which the comment above
     * lists as Unavailable.
     */
    @SerializedName("network_quality")
    private int networkQuality;  //网络质量。0:Unavailable 、1：Excellent 、2：Decent 、3：Average 、4：Poor

    public int getElectricity() {
        return electricity;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public double getLat() {
        return lat;
    }

    public LatestCoordUpdateInfo getLatestCoordUpdateInfo() {
        return latestCoordUpdateInfo;
    }

    public double getLng() {
        return lng;
    }

    public int getNetworkQuality() {
        return networkQuality;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public long getPlanId() {
        return planId;
    }

    public String getQimei36() {
        return qimei36;
    }

    public int getUpdateEvent() {
        return updateEvent;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserPlanStatus() {
        return userPlanStatus;
    }

    public boolean isInShareLocation() {
        return inShareLocation;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setInShareLocation(boolean inShareLocation) {
        this.inShareLocation = inShareLocation;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLatestCoordUpdateInfo(LatestCoordUpdateInfo latestCoordUpdateInfo) {
        this.latestCoordUpdateInfo = latestCoordUpdateInfo;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setNetworkQuality(int networkQuality) {
        this.networkQuality = networkQuality;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setQimei36(String qimei36) {
        this.qimei36 = qimei36;
    }

    public void setUpdateEvent(int updateEvent) {
        this.updateEvent = updateEvent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPlanStatus(int userPlanStatus) {
        this.userPlanStatus = userPlanStatus;
    }

    @NonNull
    @Override
    public String toString() {
        // Each coordinate time passes through a conditional whose result is boxed, so a null
        // LatestCoordUpdateInfo prints null instead of throwing.
        return "UserLocation{" +
                "userId='" + userId + '\'' +
                ", qimei36='" + qimei36 + '\'' +
                ", lng=" + lng +
                ", lat=" + lat +
                ", headPortrait='" + headPortrait + '\'' +
                ", userName='" + userName + '\'' +
                ", electricity=" + electricity +
                ", inShareLocation=" + inShareLocation +
                ", userPlanStatus=" + userPlanStatus +
                ", planId=" + planId +
                ", updateEvent=" + updateEvent +
                ", onlineStatus=" + onlineStatus +
                ", latestCoordUpdateInfo UpdateTime=" + (latestCoordUpdateInfo != null? latestCoordUpdateInfo.getLatestCoordUpdateTime():null) +
                ", latestCoordUpdateInfo UploadTime=" + (latestCoordUpdateInfo != null? latestCoordUpdateInfo.getLatestCoordUploadTime():null) +
                ", networkQuality=" + networkQuality +
                '}';
    }
}
