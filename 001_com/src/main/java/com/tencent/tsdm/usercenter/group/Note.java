/*
 * Represents a note with text, image URLs, start and end times and a travel name. Gson decodes it,
 * and it is passed between components as a Parcelable.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Note implements Parcelable {
    @SerializedName("text")
    public String text;
    /**
     * Null if the key is missing from the JSON, and the Parcel path preserves that null.
     */
    @SerializedName("images")
    public List<String> images;
    /**
     * Times are kept as raw strings; no parsing or time-zone handling happens here.
     */
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("travel_name")
    public String travelName;

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "Note{" +
                "text='" + text + '\'' +
                ", images=" + images +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", travelName='" + travelName + '\'' +
                '}';
    }

    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel in) {
            return new Note(in);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The image list sits second in the stream, so the constructor must call
        // createStringArrayList between its first and second readString calls.
        dest.writeString(text);
        dest.writeStringList(images);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(travelName);
    }

    public Note(Parcel source) {
        this.text = source.readString();
        this.images = source.createStringArrayList();
        this.startTime = source.readString();
        this.endTime = source.readString();
        this.travelName = source.readString();
    }
}
