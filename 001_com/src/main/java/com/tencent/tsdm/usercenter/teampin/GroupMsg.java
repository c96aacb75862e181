/*
 * Describes one message in a team group chat. Gson fills it from snake_case JSON keys through the
 * SerializedName annotations, and Parcelable lets Android pass it between components. The Parcel
 * constructor and writeToParcel must stay in step, field by field. PinMsg and TeamPinReq nest it
 * through readParcelable and writeParcelable.
 */
package com.tencent.tsdm.usercenter.teampin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupMsg implements Parcelable {
    @SerializedName("message_seq")
    public int     messageSeq;                     // 小队消息唯一标识序号
    @SerializedName("type")
    public String  type               = "";    // 消息类型
    @SerializedName("content")
    public  String content            = "";    // 消息内容
    @SerializedName("sender_id")
    public  String senderId           = "";    // 发送人
    @SerializedName("send_time")
    public  long   sendTime;            // 发送时间
    @SerializedName("cloud_custom_data")
    public  String cloudCustomData    = "";       // 自定义字段

    public GroupMsg() {}

    /**
     * 获取 Parcel 对象，然后使用 ，可以读取对象的值
     */
    public GroupMsg(Parcel in) {
        // Reads in exactly the order and types that writeToParcel writes: int, three strings,
        // long, string. Swapping two readString calls would put values in the wrong fields with no
        // error. Strings written as null come back as null and override the empty-string defaults.
        messageSeq = in.readInt();
        type = in.readString();
        content = in.readString();
        senderId = in.readString();
        sendTime = in.readLong();
        cloudCustomData = in.readString();
    }

    /**
     * 获得对象，然后使用 ，可以写入当前类值
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding it here and in the Parcel constructor at the same position,
        // or every later read shifts.
        dest.writeInt(messageSeq);
        dest.writeString(type);
        dest.writeString(content);
        dest.writeString(senderId);
        dest.writeLong(sendTime);
        dest.writeString(cloudCustomData);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<GroupMsg> CREATOR = new Creator<GroupMsg>() {
        @Override
        public GroupMsg createFromParcel(Parcel in) {
            return new GroupMsg(in);
        }

        @Override
        public GroupMsg[] newArray(int size) {
            return new GroupMsg[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the sequence number, the type and the sender, leaving out content, time and
        // custom data.
        return "GroupMsg{" +
                "messageSeq=" + messageSeq +
                ", type='" + type + '\'' +
                ", senderId='" + senderId + '\'' +
                '}';
    }
}
