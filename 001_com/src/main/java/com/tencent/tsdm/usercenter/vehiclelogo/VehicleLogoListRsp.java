/*
 * Response to a vehicle logo list request: an error code and a message, which default to 0 and a
 * non-null string, and a GeneralData page, all mapped by Gson from errCode, errMsg and data. The
 * parcel form nests the page through writeParcelable, so the whole list travels with it, down to
 * each entry's Detail and Share.
 */
package com.tencent.tsdm.usercenter.vehiclelogo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * description：车贴列表响应；
 *
 */
public class VehicleLogoListRsp implements Parcelable {

    @SerializedName(value = "errCode")
    public int code = 0;

    @SerializedName(value = "errMsg")
    public String msg = "";

    @SerializedName(value = "data")
    public GeneralData data;

    private String rawJson;

    public VehicleLogoListRsp() {
    }

    // Json 解析，失败时返回 null
    private VehicleLogoListRsp parseJson(String rawJson) {
        VehicleLogoListRsp result = null;
        try {
            if (rawJson != null && !rawJson.trim().isEmpty()) {
                result = new Gson().fromJson(rawJson, VehicleLogoListRsp.class);
            }
        } catch (JsonSyntaxException e) {
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "VehicleLogoListRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeParcelable(this.data, flags);
    }

    public VehicleLogoListRsp(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // Reads the code, message and page in the order writeToParcel wrote them. A null page
        // comes back as null.
        this.data = in.readParcelable(GeneralData.class.getClassLoader());
    }

    public static final Creator<VehicleLogoListRsp> CREATOR = new Creator<VehicleLogoListRsp>() {
        @Override
        public VehicleLogoListRsp createFromParcel(Parcel source) {
            return new VehicleLogoListRsp(source);
        }

        @Override
        public VehicleLogoListRsp[] newArray(int size) {
            return new VehicleLogoListRsp[size];
        }
    };
}
