/*
 * Describes a pin on a team group: its id, group, remark, operator, create and update times, and
 * the group message it points to. Gson fills it from the pin_msg object of a pin response. As a
 * Parcelable, it writes its own fields first and then writes the nested GroupMsg as one
 * parcelable, and the Parcel constructor reads them back in that order.
 */
package com.tencent.tsdm.usercenter.teampin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 响应数据模型
 */

public class PinMsg implements Parcelable {
    @SerializedName("pin_id")
    public String pinId                 = "";           // 远点ID
    @SerializedName("group_id")
    public String groupId                 = "";   // 群组ID
    @SerializedName("remark")
    public  String remark                = "";   // 备注
    @SerializedName("operator_name")
    public  String operatorName          = "";   // 操作人名称
    @SerializedName("create_time")
    public  long   createTime;            // 创建时间
    @SerializedName("update_time")
    public  long   updateTime;            // 更新时间
    @SerializedName("group_msg")
    public  GroupMsg groupMsg;                      // 小队消息

    public PinMsg() {}

    /**
     * 获取 Parcel 对象，然后使用 ，可以读取对象的值
     */
    public PinMsg(Parcel in) {
        pinId = in.readString();
        groupId = in.readString();
        remark = in.readString();
        operatorName = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        // readParcelable uses GroupMsg's class loader to find GroupMsg.CREATOR from the class name
        // stored by writeParcelable. A null groupMsg written on the other side reads back as null.
        groupMsg = in.readParcelable(GroupMsg.class.getClassLoader());
    }

    /**
     * 获得对象，然后使用 ，可以写入当前类值
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pinId);
        dest.writeString(groupId);
        dest.writeString(remark);
        dest.writeString(operatorName);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        // writeParcelable stores the class name and then calls GroupMsg.writeToParcel. This must
        // stay last to match the read order in the constructor.
        dest.writeParcelable(groupMsg, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PinMsg> CREATOR = new Creator<PinMsg>() {
        @Override
        public PinMsg createFromParcel(Parcel in) {
            return new PinMsg(in);
        }

        @Override
        public PinMsg[] newArray(int size) {
            return new PinMsg[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the pin and group ids, not the remark, the times or the nested message.
        return "PinMsg{" +
                "pinId='" + pinId + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
