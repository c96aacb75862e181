/*
 * Carries the reply to a close-plan request, a numeric status and a message, filled by Gson and
 * passed between components as a Parcelable. Only code and msg cross a Parcel. writeToParcel
 * writes the int and then the string, and the Parcel constructor, reached through CREATOR, reads
 * them in that order.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * @className: ClosePlanRsp.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description: 组队打卡计划 关闭 应答信息解析数据结构
 **/
public class ClosePlanRsp implements Parcelable {
    /**
     * Filled from the JSON key "status", not "code", so a reply that names the field "code" leaves
     * this at 0.
     */
    @SerializedName("status")
    public int code;
    @SerializedName("msg")
    public String msg;

    private String rawJson;

    /**
     * The int is read before the string to match writeToParcel. The message may come back null if
     * null was written.
     */
    public ClosePlanRsp(Parcel in) {
        code = in.readInt();
        msg = in.readString();
    }

    public static final Creator<ClosePlanRsp> CREATOR = new Creator<ClosePlanRsp>() {
        @Override
        public ClosePlanRsp createFromParcel(Parcel in) {
            return new ClosePlanRsp(in);
        }

        @Override
        public ClosePlanRsp[] newArray(int size) {
            return new ClosePlanRsp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private ClosePlanRsp parseJson(String json) {
        ClosePlanRsp rsp;
        try {
            if (json != null && !json.trim().isEmpty()) {
                rsp = new Gson().fromJson(json, ClosePlanRsp.class);
            } else {
                rsp = null;
            }
        } catch (JsonSyntaxException ignore) {
            rsp = null;
        }
        return rsp;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints code under its Java name, even though the JSON key is status.
        return "ClosePlanRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order or adding a field here requires the same change in the Parcel
        // constructor.
        dest.writeInt(code);
        dest.writeString(msg);
    }
}
