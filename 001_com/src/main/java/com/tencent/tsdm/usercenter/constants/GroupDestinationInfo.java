/*
 * Describes a change to a plan's destination. The plan id, the destination and the user who set it
 * map from the JSON keys PlanID, Destination and SetBy. The change type has no SerializedName and
 * is read through isSet and isDel.
 */
package com.tencent.tsdm.usercenter.constants;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * 拼图部分数据
 */

public class GroupDestinationInfo {

    public final static int CHANGE_TYPE_UNKNOWN = 0;   // 未知
    public final static int CHANGE_TYPE_SET = 1;   // 设置
    public final static int CHANGE_TYPE_DEL = 2;   // 取消

    /**
     * Starts as CHANGE_TYPE_UNKNOWN, so isSet and isDel both return false until setChangeType
     * stores 1 or 2; any other stored value also makes both return false.
     */
    private int changeType = CHANGE_TYPE_UNKNOWN;  // 目的地变化类型

    @SerializedName("PlanID")
    private String planID;

    @SerializedName("Destination")
    private String destination;

    /**
     * Nested TriggerUserInfo object read from the SetBy key; it is null when the key is absent.
     */
    @SerializedName("SetBy")
    private TriggerUserInfo triggerUserInfo;

    public int getChangeType() {
        return changeType;
    }

    public String getDestination() {
        return destination;
    }

    public String getPlanID() {
        return planID;
    }

    public TriggerUserInfo getTriggerUserInfo() {
        return triggerUserInfo;
    }

    public boolean isDel() {
        return changeType == CHANGE_TYPE_DEL;
    }

    public boolean isSet() {
        return changeType == CHANGE_TYPE_SET;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setPlanID(String planID) {
        this.planID = planID;
    }

    public void setTriggerUserInfo(TriggerUserInfo triggerUserInfo) {
        this.triggerUserInfo = triggerUserInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "GroupDestinationInfo{" +
                "changeType=" + changeType +
                ", planID='" + planID + '\'' +
                ", destination='" + destination + '\'' +
                ", triggerUserInfo=" + triggerUserInfo +
                '}';
    }
}
