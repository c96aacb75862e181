/*
 * Wraps a latest-plan response: a status code, a message, a trace id and a LatestPlanData payload.
 * Gson fills it from JSON, or CREATOR rebuilds it from a Parcel through the Parcel constructor.
 * That constructor replays writeToParcel's order exactly.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class LatestPlanRsp implements Parcelable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("trace_id")
    public String traceId;
    @SerializedName("data")
    public LatestPlanData data;
    /**
     * Not written to the Parcel, so it is absent after unparceling.
     */
    private String rawJson;

    public LatestPlanRsp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Decodes a separate instance with Gson and does not modify this one. Blank text, null text
     * and text Gson reports as malformed all return null rather than throwing.
     */
    public LatestPlanRsp parseJson(String rawJson) {
        try {
            if (rawJson != null && !rawJson.trim().isEmpty()) {
                return new Gson().fromJson(rawJson, LatestPlanRsp.class);
            }
        } catch (JsonSyntaxException ignored) {
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return "LatestPlanRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", traceId='" + traceId + '\'' +
                ", data=" + data +
                '}';
    }

    public static final Creator<LatestPlanRsp> CREATOR = new Creator<LatestPlanRsp>() {
        @Override
        public LatestPlanRsp createFromParcel(Parcel in) {
            return new LatestPlanRsp(in);
        }

        @Override
        public LatestPlanRsp[] newArray(int size) {
            return new LatestPlanRsp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four values in a fixed order. The Parcel constructor reads them back in this exact
        // sequence, and a change here must be made there too.
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(traceId);
        dest.writeParcelable(data, flags);
    }

    public LatestPlanRsp(Parcel source) {
        this.code = source.readInt();
        this.msg = source.readString();
        this.traceId = source.readString();
        this.data = source.readParcelable(LatestPlanData.class.getClassLoader());
    }
}
