/*
 * Describes a button with a start date, an action, a label, a jump target, a title, content text
 * and two flags. Gson fills it from JSON, and it is passed between components as a Parcelable.
 * writeToParcel emits a long, five strings and two bytes. The Parcel constructor, reached through
 * CREATOR, consumes them in the same sequence, so the two methods must change together.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * @className: Button.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description: 按钮 结构信息描述
 **/
public class Button implements Parcelable {
    /**
     * Read and written with readLong and writeLong. If the JSON lacks this key, Gson leaves it at
     * 0.
     */
    @SerializedName("plan_start_date")
    public long planStartDate;

    @SerializedName("action")
    public String action;

    @SerializedName("text")
    public String text;

    @SerializedName("jump_url")
    public String jumpUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    /**
     * If the JSON lacks this key, Gson leaves it false; the same holds for defaultChecked.
     */
    @SerializedName("isvisible")
    public boolean isVisible;

    @SerializedName("defaultChecked")
    public boolean defaultChecked;


    public Button(Parcel in) {
        // The long must be read first because writeToParcel writes planStartDate first. Reading a
        // string here instead would misalign every field after it.
        planStartDate = in.readLong();
        action = in.readString();
        text = in.readString();
        jumpUrl = in.readString();
        title = in.readString();
        content = in.readString();
        // Any nonzero byte reads as true. writeToParcel writes only 1 or 0, so true becomes 1 and
        // comes back as true.
        isVisible = in.readByte() != 0;
        defaultChecked = in.readByte() != 0;
    }

    public static final Creator<Button> CREATOR = new Creator<Button>() {
        @Override
        public Button createFromParcel(Parcel in) {
            return new Button(in);
        }

        @Override
        public Button[] newArray(int size) {
            return new Button[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists all eight fields in declaration order. Strings are quoted, so a null shows as
        // 'null'.
        return "Button{" +
                "planStartDate=" + planStartDate +
                ", action='" + action + '\'' +
                ", text='" + text + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", isVisible=" + isVisible +
                ", defaultChecked=" + defaultChecked +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(planStartDate);
        dest.writeString(action);
        dest.writeString(text);
        dest.writeString(jumpUrl);
        dest.writeString(title);
        dest.writeString(content);
        // Parcel has a writeBoolean only on newer platform levels, so each flag is stored as one
        // byte that the constructor compares against 0.
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeByte((byte) (defaultChecked ? 1 : 0));
    }
}
