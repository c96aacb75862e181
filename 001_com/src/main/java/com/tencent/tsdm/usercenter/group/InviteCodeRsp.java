/*
 * Holds a server response envelope with a status code, message, trace id and an InviteCodeData
 * payload. Gson fills it from JSON through the SerializedName keys, and a Parcel carries it
 * between Android components. parseJson builds a fresh instance from text. writeToParcel and the
 * Parcel constructor must agree field for field on order and type.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class InviteCodeRsp implements Parcelable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("trace_id")
    public String traceId;
    @SerializedName("data")
    public InviteCodeData data;
    /**
     * Left out of writeToParcel, so a parceled copy does not carry this value.
     */
    private String rawJson;

    public InviteCodeRsp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns a new object decoded by Gson and leaves this one untouched. Null, empty or
     * whitespace-only text yields null, and so does text Gson rejects as malformed, with no
     * exception thrown.
     */
    public InviteCodeRsp parseJson(String rawJson) {
        try {
            if (rawJson != null && !rawJson.trim().isEmpty()) {
                return new Gson().fromJson(rawJson, InviteCodeRsp.class);
            }
        } catch (JsonSyntaxException ignored) {
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return "InviteCodeRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", traceId='" + traceId + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    public static final Creator<InviteCodeRsp> CREATOR = new Creator<InviteCodeRsp>() {
        @Override
        public InviteCodeRsp createFromParcel(Parcel in) {
            return new InviteCodeRsp(in);
        }

        @Override
        public InviteCodeRsp[] newArray(int size) {
            return new InviteCodeRsp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order code, msg, traceId, data must match the Parcel constructor read for read, or
        // every later field is misread.
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(traceId);
        dest.writeParcelable(data, flags);
    }

    public InviteCodeRsp(Parcel source) {
        this.code = source.readInt();
        this.msg = source.readString();
        this.traceId = source.readString();
        this.data = source.readParcelable(InviteCodeData.class.getClassLoader());
    }
}
