/*
 * Holds one action button read from JSON by Gson through the @SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel writes five strings in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * @className: Btn.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description: 操作按钮Btn 数据结构
 **/
public class Btn implements Parcelable {
    @SerializedName("icon")
    public String icon;

    @SerializedName("icon_dark")
    public String iconDark;

    @SerializedName("text")
    public String text;

    @SerializedName("jump_url")
    public String jumpUrl;

    @SerializedName("type")
    public String type;

    /**
     * Reads in exactly the order writeToParcel writes. A Parcel carries no field names, so
     * swapping two reads would silently put, for example, the text into icon.
     */
    public Btn(Parcel in) {
        icon = in.readString();
        iconDark = in.readString();
        text = in.readString();
        jumpUrl = in.readString();
        type = in.readString();
    }

    public static final Creator<Btn> CREATOR = new Creator<Btn>() {
        @Override
        public Btn createFromParcel(Parcel in) {
            return new Btn(in);
        }

        @Override
        public Btn[] newArray(int size) {
            return new Btn[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out iconDark and type, so these two never appear in log output.
        return "Btn{" +
                "icon='" + icon + '\'' +
                ", text='" + text + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(iconDark);
        dest.writeString(text);
        dest.writeString(jumpUrl);
        dest.writeString(type);
    }
}
