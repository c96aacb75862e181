/*
 * Response to a trajectory list request. Gson fills code, msg and data, where data is a
 * GeneralData page of TrajectoryData items, each with two TrackPoint ends. The whole nested tree
 * is copied across parcels, each level writing its own fields and then the next level down.
 */
package com.tencent.tsdm.usercenter.trajectory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 我的轨迹
 */
public class TrajectoryListRsp implements Parcelable {
    /**
     * code defaults to 0 and msg to an empty string; Gson keeps these when the keys are absent,
     * because it builds the object through the no-argument constructor.
     */
    @SerializedName("code")
    public int code = 0;
    @SerializedName("msg")
    public String msg = "";
    @SerializedName("data")
    public GeneralData data;
    private String rawJson;

    /**
     * Gives null for null, blank or malformed text instead of throwing, so callers must check for
     * null.
     */
    private TrajectoryListRsp parseJson(String rawJson) {
        TrajectoryListRsp rsp = null;
        try {
            if (rawJson != null) {
                if (!rawJson.trim().isEmpty()) {
                    rsp = new Gson().fromJson(rawJson, TrajectoryListRsp.class);
                }
            }
        } catch (JsonSyntaxException e) {
            return null;
        }
        return rsp;
    }

    @Override
    public String toString() {
        return "TrajectoryListRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public TrajectoryListRsp() {

    }

    public TrajectoryListRsp(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // A null data that was written out reads back as null; otherwise GeneralData's class
        // loader resolves its CREATOR.
        data = in.readParcelable(GeneralData.class.getClassLoader());
    }

    public static final Creator<TrajectoryListRsp> CREATOR = new Creator<TrajectoryListRsp>() {
        @Override
        public TrajectoryListRsp createFromParcel(Parcel in) {
            return new TrajectoryListRsp(in);
        }

        @Override
        public TrajectoryListRsp[] newArray(int size) {
            return new TrajectoryListRsp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(data, flags);
    }
}
