/*
 * Response to a vehicle logo delete: an error code and message that Gson maps from errCode and
 * errMsg. Its parcel form carries only those two values, in that order.
 */
package com.tencent.tsdm.usercenter.vehiclelogo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * description：车贴删除响应；
 *
 */
public class VehicleLogoDeleteRsp implements Parcelable {

    @SerializedName(value = "errCode")
    public int code;

    @SerializedName(value = "errMsg")
    public String msg;

    private String rawJson;

    public VehicleLogoDeleteRsp() {
    }

    // Json 解析，失败时返回 null
    private VehicleLogoDeleteRsp parseJson(String rawJson) {
        VehicleLogoDeleteRsp result = null;
        try {
            if (rawJson != null && !rawJson.trim().isEmpty()) {
                result = new Gson().fromJson(rawJson, VehicleLogoDeleteRsp.class);
            }
        } catch (JsonSyntaxException e) {
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "VehicleLogoDeleteRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Only code and msg are parcelled, so rawJson is null on a rebuilt object. The Parcel
     * constructor reads the int first and then the string, matching this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    public VehicleLogoDeleteRsp(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public static final Creator<VehicleLogoDeleteRsp> CREATOR = new Creator<VehicleLogoDeleteRsp>() {
        @Override
        public VehicleLogoDeleteRsp createFromParcel(Parcel source) {
            return new VehicleLogoDeleteRsp(source);
        }

        @Override
        public VehicleLogoDeleteRsp[] newArray(int size) {
            return new VehicleLogoDeleteRsp[size];
        }
    };
}
