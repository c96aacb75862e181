/*
 * Carries the parameters of a request to remove a pin from a group: the group, a remark, the
 * operator and the id of the pin to remove. It is moved only by Parcel, as five strings written
 * and read in the same order.
 */
package com.tencent.tsdm.usercenter.teampin;

import android.os.Parcel;
import android.os.Parcelable;

// ========== 小组取消远点功能相关数据类 ==========

/**
 * 取消远点请求参数模型
 */

public class TeamUnpinReq implements Parcelable {
    public String groupId = "";             // 群组ID
    public String remark = "";              // 备注信息
    public String operatorId = "";          // 操作人ID
    public String operatorName = "";        // 操作人名称
    /**
     * Names the pin to remove. It matches PinMsg.pinId, which the pin response returns.
     */
    public String pinId = "";               // 要取消的远点ID

    public TeamUnpinReq() {
    }

    /**
     * 获取 Parcel 对象，然后使用 ，可以读取对象的值
     */
    public TeamUnpinReq(Parcel in) {
        // Reads the five strings in write order. Moving pinId or any other field on one side alone
        // would swap values with no error.
        groupId = in.readString();
        remark = in.readString();
        operatorId = in.readString();
        operatorName = in.readString();
        pinId = in.readString();
    }

    /**
     * 获得对象，然后使用 ，可以写入当前类值
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the parcel layout that the Parcel constructor depends on.
        dest.writeString(groupId);
        dest.writeString(remark);
        dest.writeString(operatorId);
        dest.writeString(operatorName);
        dest.writeString(pinId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamUnpinReq> CREATOR = new Creator<TeamUnpinReq>() {
        @Override
        public TeamUnpinReq createFromParcel(Parcel in) {
            return new TeamUnpinReq(in);
        }

        @Override
        public TeamUnpinReq[] newArray(int size) {
            return new TeamUnpinReq[size];
        }
    };


    @Override
    public String toString() {
        // Prints only the group and the pin id, leaving out the remark and the operator fields.
        return "TeamUnpinReq{" +
                "groupId='" + groupId + '\'' +
                ", pinId='" + pinId + '\'' +
                '}';
    }
}
