/*
 * Models the server reply to an unpin request, with only a status and a failure message, which
 * Gson fills from the status and msg keys. It also carries an unannotated rawJson string. The
 * Parcel path writes and reads rawJson, status and msg in that fixed order, and getRawJson exposes
 * the copied raw text.
 */
package com.tencent.tsdm.usercenter.teampin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 取消小组消息远点的响应
 */

public class TeamUnpinRsp implements Parcelable {

    @SerializedName("status")
    public  int    status                = -1;           // 状态
    @SerializedName("msg")
    public  String msg                   = "";   // 失败原因
    private String rawJson;

    public TeamUnpinRsp() {
    }

    /**
     * Null, empty or blank input, and JSON Gson cannot parse, all give null instead of an
     * exception. Valid JSON gives a new instance with missing keys left at their defaults, for
     * example {} gives status -1 and msg "".
     */
    private TeamUnpinRsp parseJson(String json) {
        try {
            if (json == null || json.trim().isEmpty()) {
                return null;
            }

            Gson gson = new Gson();

            return gson.fromJson(json, TeamUnpinRsp.class);
        } catch (JsonSyntaxException ignored) {
            return null;
        }
    }

    /**
     * 获取 Parcel 对象，然后使用 ，可以读取对象的值
     */
    public TeamUnpinRsp(Parcel in) {
        // Reads in the same order writeToParcel writes: rawJson, then status, then msg.
        rawJson = in.readString();
        status = in.readInt();
        msg = in.readString();
    }

    /**
     * 获得对象，然后使用 ，可以写入当前类值
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawJson);
        dest.writeInt(status);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamUnpinRsp> CREATOR = new Creator<TeamUnpinRsp>() {
        @Override
        public TeamUnpinRsp createFromParcel(Parcel in) {
            return new TeamUnpinRsp(in);
        }

        @Override
        public TeamUnpinRsp[] newArray(int size) {
            return new TeamUnpinRsp[size];
        }
    };

    /**
     * Returns null unless rawJson was set by a parcel copy or by a rawJson key in parsed JSON.
     */
    public String getRawJson() {
        return rawJson;
    }

    @Override
    public String toString() {
        return "TeamUnpinRsp{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
