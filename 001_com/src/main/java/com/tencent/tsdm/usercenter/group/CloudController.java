/*
 * Holds a single switch for deleting shared time, read from JSON by Gson or rebuilt from a Parcel,
 * where the boolean travels as one byte.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * @className: CloudController.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description: 分享时间 开关配置
 **/
public class CloudController implements Parcelable {


    /**
     * Lets code build an instance directly, with the switch starting false.
     */
    public CloudController(){

    }

    @SerializedName("del_share_time_switch")
    public boolean delShareTimeSwitch;

    public CloudController(Parcel in) {
        // Any nonzero byte reads as true. writeToParcel writes only 1 or 0.
        delShareTimeSwitch = in.readByte() != 0;
    }

    public static final Creator<CloudController> CREATOR = new Creator<CloudController>() {
        @Override
        public CloudController createFromParcel(Parcel in) {
            return new CloudController(in);
        }

        @Override
        public CloudController[] newArray(int size) {
            return new CloudController[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "CloudController{" +
                "delShareTimeSwitch=" + delShareTimeSwitch +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One byte is the whole parcelled form, so it pairs with the single read in the Parcel
        // constructor.
        dest.writeByte((byte) (delShareTimeSwitch ? 1 : 0));
    }
}
