/*
 * Holds a tag's name and its text and background colours, filled by Gson from name, text_color and
 * bg_color. It passes through a Parcel as three strings. Reading and writing both use the order
 * name, text colour, background colour, which differs from the field declaration order, so the two
 * sides must be kept in step.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Tag implements Parcelable {
    public static final Creator<Tag> CREATOR   = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
    @SerializedName("bg_color") public String bgColor;
    @SerializedName("name") public String     name;
    @SerializedName("text_color") public String textColor;

    public Tag(Parcel in) {
        name = in.readString();
        textColor = in.readString();
        bgColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "Tag{" +
                "name='" + name + '\'' +
                ", textColor='" + textColor + '\'' +
                ", bgColor='" + bgColor + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the three strings may be null, and a Parcel keeps a null string as null.
        dest.writeString(name);
        dest.writeString(textColor);
        dest.writeString(bgColor);
    }
}
