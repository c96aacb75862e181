/*
 * Response to a QR code request that can be rebuilt from a Parcel or, through Gson, from JSON. The
 * SerializedName annotations map the JSON keys err_code, err_msg and output onto the fields.
 * expireSeconds is matched by its own name.
 */
package com.tencent.tsdm.usercenter.loginconstansts;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GenerateQRCodeRsp implements Parcelable {
    public static final Creator<GenerateQRCodeRsp> CREATOR = new Creator<GenerateQRCodeRsp>() {
        @Override
        public GenerateQRCodeRsp createFromParcel(Parcel in) {
            return new GenerateQRCodeRsp(in);
        }

        @Override
        public GenerateQRCodeRsp[] newArray(int size) {
            return new GenerateQRCodeRsp[size];
        }
    };
    @SerializedName("err_code")
    public int errCode;
    @SerializedName("err_msg")
    public String errMsg;
    @SerializedName("output")
    public String output;
    public int expireSeconds;

    public GenerateQRCodeRsp(Parcel in) {
        this.errCode = in.readInt();
        this.errMsg = in.readString();
        this.output = in.readString();
        this.expireSeconds = in.readInt();
    }

    /**
     * Builds a new instance with Gson instead of filling this one, so the receiver's own fields
     * stay as they were. Gson returns null for a null argument.
     */
    private GenerateQRCodeRsp parseJson(String jsonSource) {
        Gson gson = new Gson();
        return gson.fromJson(jsonSource, GenerateQRCodeRsp.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "GenerateQRCodeRsp{" +
                "code=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", output='" + output + '\'' +
                ", expireSeconds=" + expireSeconds +
                '}';
    }

    /**
     * Writes errCode, errMsg, output and expireSeconds in the same order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errCode);
        dest.writeString(this.errMsg);
        dest.writeString(this.output);
        dest.writeInt(this.expireSeconds);
    }
}
