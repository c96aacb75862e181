/*
 * Models a plan-info reply: a status code, a message and a trace id plus a PlanInfoData payload,
 * each bound by Gson to its SerializedName key. parseJson turns raw text into a new instance.
 * writeToParcel and the Parcel constructor copy the four annotated fields in one fixed order.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class PlanInfoRsp implements Parcelable {

    // 接口信息
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("trace_id")
    public String traceId;

    // 程序接收数据
    @SerializedName("data")
    public PlanInfoData data;

    // 其它
    private String rawJson;

    public PlanInfoRsp() {
    }

    /**
     * 解析 json 得到本类的示例对象
     *
     * @param rawJson 待解析的 JSON 字符串
     * @return 成功时返回有效的示例对象，失败时返回 null
     */
    public PlanInfoRsp parseJson(String rawJson) {

        // Input that is null or only whitespace, for example "   ", returns null without calling
        // Gson. Malformed JSON raises JsonSyntaxException, which is caught and also yields null,
        // so callers must check for null.
        try {
            if (null != rawJson && !rawJson.trim().isEmpty()) {
                // Gson builds a fresh object here, so the instance parseJson is called on keeps
                // its own fields.
                return new Gson().fromJson(rawJson, PlanInfoRsp.class);
            }
        } catch (JsonSyntaxException e) {
        }

        return null;
    }

    /**
     * Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlanInfoRsp{" +
            "code=" + code +
            ", msg='" + msg + '\'' +
            ", traceId='" + traceId + '\'' +
            ", data='" + this.data + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeString(this.traceId);
        dest.writeParcelable(this.data, flags);
    }

    public static final Parcelable.Creator<PlanInfoRsp> CREATOR = new Parcelable.Creator<PlanInfoRsp>() {
        @Override
        public PlanInfoRsp createFromParcel(Parcel source) {
            return new PlanInfoRsp(source);
        }

        @Override
        public PlanInfoRsp[] newArray(int size) {
            return new PlanInfoRsp[size];
        }
    };

    public PlanInfoRsp(Parcel in) {
        // Reads must follow the write order exactly: the int, two strings, then the parcelable.
        // Moving one call on either side shifts every later field.
        this.code = in.readInt();
        this.msg = in.readString();
        this.traceId = in.readString();
        this.data = in.readParcelable(PlanInfoData.class.getClassLoader());
    }
}
