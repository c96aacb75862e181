/*
 * Carries the parameters of a request to pin a group message: the group, a remark, who is pinning,
 * the message sequence number and optionally the whole GroupMsg. It has no JSON annotations and
 * only travels by Parcel, where the Parcel constructor reads the fields in the same order
 * writeToParcel writes them.
 */
package com.tencent.tsdm.usercenter.teampin;

import android.os.Parcel;
import android.os.Parcelable;

// ========== 小组远点功能相关数类 ==========

/**
 * 小队远点请求参数模型
 */

public class TeamPinReq implements Parcelable {
    public String   groupId         = "";             // 群组ID
    public String   remark          = "";              // 备注信息
    public String   operatorId      = "";           // 操作人ID
    public String   operatorName    = ""; // 操作人名称
    /**
     * Defaults to 0 when unset. It is separate from groupMsg.messageSeq, and nothing here keeps
     * the two equal.
     */
    public int      messageSeq;// 消息序号

    /**
     * May stay null. writeParcelable and readParcelable carry a null through the parcel as null.
     */
    public GroupMsg groupMsg;

    public TeamPinReq() {}

    /**
     * 获取 Parcel 对象，然后使用 ，可以读取对象的值
     */
    public TeamPinReq(Parcel in) {
        groupId = in.readString();
        remark = in.readString();
        operatorId = in.readString();
        operatorName = in.readString();
        messageSeq = in.readInt();
        // Reads last because writeToParcel writes it last. The nested message is rebuilt through
        // GroupMsg.CREATOR, found with GroupMsg's class loader.
        groupMsg = in.readParcelable(GroupMsg.class.getClassLoader());
    }

    /**
     * 获得对象，然后使用 ，可以写入当前类值
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(remark);
        dest.writeString(operatorId);
        dest.writeString(operatorName);
        dest.writeInt(messageSeq);
        dest.writeParcelable(groupMsg, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamPinReq> CREATOR = new Creator<TeamPinReq>() {
        @Override
        public TeamPinReq createFromParcel(Parcel in) {
            return new TeamPinReq(in);
        }

        @Override
        public TeamPinReq[] newArray(int size) {
            return new TeamPinReq[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the group, the operator id and the sequence number, leaving out the remark,
        // the operator name and the nested message.
        return "TeamPinReq{" +
                "groupId='" + groupId + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", messageSeq=" + messageSeq +
                '}';
    }
}
