/*
 * Response carrying a result code, a message, a trace id and a plan id. Gson fills it from JSON
 * through the @SerializedName keys, and it is passed between components as a Parcelable. The
 * Parcel constructor and writeToParcel exchange only these four fields, in the same order.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class UpdateMemberRsp implements Parcelable {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("trace_id")
    public String traceId;

    @SerializedName("plan_id")
    public long planId;

    /**
     * This field is neither written to nor read from the Parcel, so it does not survive parceling.
     */
    private String rawJson;

    // 从JSON创建对象
    private UpdateMemberRsp parseJson(String jsonString) {
        // Returns a new object instead of filling this one. Null or whitespace-only input, such as
        // "  ", yields null, and malformed JSON is caught and also yields null.
        try {
            if (jsonString == null || jsonString.trim().isEmpty()) {
                return null;
            }

            Gson gson = new Gson();
            // Keys missing from the JSON leave code and planId at 0 and the strings at null.
            return gson.fromJson(jsonString, UpdateMemberRsp.class);

        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    // Parcelable实现
    public UpdateMemberRsp(Parcel in) {
        // The order must mirror writeToParcel: int, string, string, then long.
        code = in.readInt();
        msg = in.readString();
        traceId = in.readString();
        planId = in.readLong();
    }

    public static final Creator<UpdateMemberRsp> CREATOR = new Creator<UpdateMemberRsp>() {
        @Override
        public UpdateMemberRsp createFromParcel(Parcel in) {
            return new UpdateMemberRsp(in);
        }

        @Override
        public UpdateMemberRsp[] newArray(int size) {
            return new UpdateMemberRsp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "UpdateMemberRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", traceId='" + traceId + '\'' +
                ", planId=" + planId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(traceId);
        dest.writeLong(planId);
    }
}
