/*
 * Result of a trajectory delete call: a numeric code and a message, mapped by Gson from code and
 * msg and copied across parcels in that order.
 */
package com.tencent.tsdm.usercenter.trajectory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class TrajectoryDeleteRsp implements Parcelable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    private String rawJson;

    /**
     * Returns null when the text is null, blank after trimming, or not valid JSON for this type.
     * Otherwise it builds a new instance with Gson and leaves this object's fields unchanged.
     */
    private TrajectoryDeleteRsp parseJson(String rawJson) {
        TrajectoryDeleteRsp rsp = null;
        try {
            if (rawJson != null) {
                if (!rawJson.trim().isEmpty()) {
                    rsp = new Gson().fromJson(rawJson, TrajectoryDeleteRsp.class);
                }
            }
        } catch (JsonSyntaxException e) {
            return null;
        }
        return rsp;
    }

    @Override
    public String toString() {
        return "TrajectoryDeleteRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public TrajectoryDeleteRsp() {

    }

    /**
     * Reads code and then msg, the same order writeToParcel uses.
     */
    public TrajectoryDeleteRsp(Parcel in) {
        code = in.readInt();
        msg = in.readString();
    }

    public static final Creator<TrajectoryDeleteRsp> CREATOR = new Creator<TrajectoryDeleteRsp>() {
        @Override
        public TrajectoryDeleteRsp createFromParcel(Parcel in) {
            return new TrajectoryDeleteRsp(in);
        }

        @Override
        public TrajectoryDeleteRsp[] newArray(int size) {
            return new TrajectoryDeleteRsp[size];
        }
    };

    /**
     * Zero because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
    }
}
