/*
 * Wraps a plan-detail response: a status code, a message, a trace id and a PlanDetailData payload.
 * Gson creates instances from JSON. CREATOR rebuilds them from a Parcel by handing it to the
 * constructor, which reads fields in the order writeToParcel wrote them.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class PlanDetailRsp implements Parcelable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("trace_id")
    public String traceId;
    @SerializedName("data")
    public PlanDetailData data;
    private String rawJson;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Private, so only code in this class can reach it. It returns a new instance, or null for
     * blank or malformed text, and does not alter this object.
     */
    private PlanDetailRsp parseJson(String rawJson) {
        try {
            if (rawJson != null && !rawJson.trim().isEmpty()) {
                return new Gson().fromJson(rawJson, PlanDetailRsp.class);
            }
        } catch (JsonSyntaxException ignored) {
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlanDetailRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", traceId='" + traceId + '\'' +
                ", data=" + data +
                '}';
    }

    public static final Creator<PlanDetailRsp> CREATOR = new Creator<PlanDetailRsp>() {
        @Override
        public PlanDetailRsp createFromParcel(Parcel in) {
            return new PlanDetailRsp(in);
        }

        @Override
        public PlanDetailRsp[] newArray(int size) {
            return new PlanDetailRsp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(traceId);
        dest.writeParcelable(data, flags);
    }

    public PlanDetailRsp(Parcel source) {
        this.code = source.readInt();
        this.msg = source.readString();
        this.traceId = source.readString();
        // Unparceling data rebuilds the whole PlanDetailData tree through that class's own read
        // order.
        this.data = source.readParcelable(PlanDetailData.class.getClassLoader());
    }
}
