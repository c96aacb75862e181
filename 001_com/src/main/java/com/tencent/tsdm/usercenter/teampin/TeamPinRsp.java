/*
 * Models the server reply to a pin request: a status, a failure message and a data block that
 * wraps the created PinMsg. Gson maps the status, msg and data keys, and data.pin_msg is mapped
 * the same way inside PinResponseData. The Parcel path copies rawJson, status, msg and data in a
 * fixed order, with data nested as its own parcelable.
 */
package com.tencent.tsdm.usercenter.teampin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class TeamPinRsp implements Parcelable {
    @SerializedName("status")
    public  int    status                = -1;           // 状态
    @SerializedName("msg")
    public  String msg                   = "";   // 失败原因
    @SerializedName("data")
    public PinResponseData data;        // 响应数据

    /**
     * Has no SerializedName. Gson would fill it only from a JSON key named rawJson. The parcel
     * copies it, and getRawJson reads it.
     */
    private String rawJson;

    public TeamPinRsp() {}

    /**
     * Returns null for null, empty or whitespace-only input, and for text Gson rejects as
     * malformed. Otherwise it returns a new instance, not this one. For example, {"msg":"x"} gives
     * status -1, msg "x" and null data.
     */
    private TeamPinRsp parseJson(String json) {
        try {
            if (json == null || json.trim().isEmpty()) {
                return null;
            }

            Gson gson = new Gson();

            return gson.fromJson(json, TeamPinRsp.class);

        } catch (JsonSyntaxException ignored) {
            return null;
        }
    }

    /**
     * 获取 Parcel 对象，然后使用 ，可以读取对象的值
     */
    public TeamPinRsp(Parcel in) {
        // rawJson comes first, then status, msg and data, which mirrors writeToParcel. Changing
        // one side alone corrupts every later field.
        rawJson = in.readString();
        status = in.readInt();
        msg = in.readString();
        // Uses PinResponseData's class loader to find its CREATOR. A null data written by the
        // sender comes back null.
        data = in.readParcelable(PinResponseData.class.getClassLoader());
    }

    /**
     * 获得对象，然后使用 ，可以写入当前类值
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts a null rawJson, and readString returns it as null.
        dest.writeString(rawJson);
        dest.writeInt(status);
        dest.writeString(msg);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamPinRsp> CREATOR = new Creator<TeamPinRsp>() {
        @Override
        public TeamPinRsp createFromParcel(Parcel in) {
            return new TeamPinRsp(in);
        }

        @Override
        public TeamPinRsp[] newArray(int size) {
            return new TeamPinRsp[size];
        }
    };

    public String getRawJson() {
        return rawJson;
    }

    /**
     * Mirrors the JSON data object, whose only field is the pin_msg object turned into a PinMsg.
     */
    public static class PinResponseData implements Parcelable {
        @SerializedName("pin_msg")
        public PinMsg pinMsg;              // 远点消息

        public PinResponseData() {}

        /**
         * 获取 Parcel 对象，然后使用 ，可以读取对象的值
         */
        public PinResponseData(Parcel in) {
            // The nested pin, and through it the GroupMsg, is rebuilt through each class's own
            // CREATOR, found with its class loader.
            pinMsg = in.readParcelable(PinMsg.class.getClassLoader());
        }

        /**
         * 获得对象，然后使用 ，可以写入当前类值
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(pinMsg, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PinResponseData> CREATOR = new Creator<PinResponseData>() {
            @Override
            public PinResponseData createFromParcel(Parcel in) {
                return new PinResponseData(in);
            }

            @Override
            public PinResponseData[] newArray(int size) {
                return new PinResponseData[size];
            }
        };
    }

    @Override
    public String toString() {
        // Prints only the status and the message, not the data or the raw JSON.
        return "TeamPinRsp{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
