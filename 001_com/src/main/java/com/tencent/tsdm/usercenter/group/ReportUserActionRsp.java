/*
 * Models the reply to a user-action report: a code, a message and a trace id plus a
 * ReportUserActionData payload, each bound by Gson to its SerializedName key. parseJson builds a
 * new instance from text. writeToParcel and the Parcel constructor copy the four fields in a fixed
 * order.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ReportUserActionRsp implements Parcelable {

    // 接口信息
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("trace_id")
    public String traceId;

    // 程序接收数据
    @SerializedName("data")
    public ReportUserActionData data;

    // 其它
    private String rawJson;

    public ReportUserActionRsp() {
    }

    /**
     * 解析 json 得到本类的示例对象
     *
     * @param rawJson 待解析的 JSON 字符串
     * @return 成功时返回有效的示例对象，失败时返回 null
     */
    public ReportUserActionRsp parseJson(String rawJson) {

        // Text that is null, empty or only whitespace skips Gson and returns null. A
        // JsonSyntaxException from malformed text is swallowed and also yields null.
        try {
            if (null != rawJson && !rawJson.trim().isEmpty()) {
                // The result is a separate object; the receiver's own fields are left as they
                // were.
                return new Gson().fromJson(rawJson, ReportUserActionRsp.class);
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
        return "ReportUserActionRsp{" +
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
        // The payload is written after the three header fields, together with its class name, and
        // a null payload is allowed.
        dest.writeParcelable(this.data, flags);
    }

    public static final Parcelable.Creator<ReportUserActionRsp> CREATOR = new Parcelable.Creator<ReportUserActionRsp>() {
        @Override
        public ReportUserActionRsp createFromParcel(Parcel source) {
            return new ReportUserActionRsp(source);
        }

        @Override
        public ReportUserActionRsp[] newArray(int size) {
            return new ReportUserActionRsp[size];
        }
    };

    public ReportUserActionRsp(Parcel in) {
        // Reads follow the same order as writeToParcel: code, msg, traceId, then data.
        this.code = in.readInt();
        this.msg = in.readString();
        this.traceId = in.readString();
        this.data = in.readParcelable(PlanInfoData.class.getClassLoader());
    }

}
