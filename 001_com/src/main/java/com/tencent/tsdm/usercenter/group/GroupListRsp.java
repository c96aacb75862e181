/*
 * Models the plan-list reply: an error code, a message, a trace id and a GroupListData page. It
 * can be built from JSON text through parseJson or moved between components as a Parcelable. Only
 * code, msg, traceId and data cross a Parcel, and the nested page is written with its class name
 * so the reading side can rebuild it.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * @className: GroupListRsp.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description: 获取组队计划列表应答结构
 **/
public class GroupListRsp implements Parcelable {

    /**
     * 错误码
     */
    @SerializedName("code")
    public int code;

    /**
     * 错误提示
     */
    @SerializedName("msg")
    public String msg;

    /**
     * 跟踪ID
     */
    @SerializedName("trace_id")
    public String traceId;

    /**
     * 列表数据
     */
    @SerializedName("data")
    public GroupListData data;

    /**
     * Raw Json 应答信息
     */
    private String rawJson;


    public GroupListRsp(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a new GroupListRsp from the text rather than filling this one, so callers must use
     * the return value. Null or whitespace-only input returns null without calling Gson. Malformed
     * JSON is caught and also returns null, so a null result covers both cases.
     */
    public GroupListRsp parseJson(String json) {
        GroupListRsp rsp;
        try {
            // trim() makes input such as "   " count as empty.
            if (json != null && !json.trim().isEmpty()) {
                rsp = new Gson().fromJson(json, GroupListRsp.class);
            } else {
                rsp = null;
            }
        } catch (JsonSyntaxException ignore) {
            // Only JsonSyntaxException is caught here. Any other exception thrown by Gson reaches
            // the caller.
            rsp = null;
        }
        return rsp;
    }

    @NonNull
    @Override
    public String toString() {
        return "GroupListRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", traceId='" + traceId + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(traceId);
        // writeParcelable records the class name before the fields, which lets the Parcel
        // constructor rebuild a GroupListData. A null data is written as a null marker and read
        // back as null.
        dest.writeParcelable(data, flags);
    }

    public GroupListRsp(@NonNull Parcel in) {
        code = in.readInt();
        msg = in.readString();
        traceId = in.readString();
        // The GroupListData class loader lets readParcelable find the class named in the Parcel.
        data = in.readParcelable(GroupListData.class.getClassLoader());
    }

    public static final Creator<GroupListRsp> CREATOR = new Creator<GroupListRsp>() {
        @Override
        public GroupListRsp createFromParcel(@NonNull Parcel in) {
            return new GroupListRsp(in);
        }

        @Override
        public GroupListRsp[] newArray(int size) {
            return new GroupListRsp[size];
        }
    };
}
