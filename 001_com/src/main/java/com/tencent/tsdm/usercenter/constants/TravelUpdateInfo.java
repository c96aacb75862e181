/*
 * Records a plan update as the plan id, read from PlanID as a String, and the TriggerUserInfo from
 * SetBy. It uses the same capitalised keys as GroupDestinationInfo but has no destination or
 * change type.
 */
package com.tencent.tsdm.usercenter.constants;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * 拼图更新部分数据
 */
public class TravelUpdateInfo {

    @SerializedName("PlanID")
    private String planID;

    /**
     * Null when SetBy is absent; toString then prints null.
     */
    @SerializedName("SetBy")
    private TriggerUserInfo triggerUserInfo;

    public String getPlanID() {
        return planID;
    }

    public TriggerUserInfo getTriggerUserInfo() {
        return triggerUserInfo;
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
        return "groupDestinationInfo{" +
                "planID='" + planID +
                "'triggerUserInfo='" + triggerUserInfo +
                "'}";
    }
}
