/*
 * Maps a task record from JSON keys such as position_type and tags onto fields, and makes it
 * Parcelable so it can be handed between components. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them: id, lat, lng, tags, title, img, desc, positionType,
 * marker. Tags go out through writeList and come back into a list created just before reading.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Task implements Parcelable {
    public static final Creator<Task> CREATOR     = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };
    @SerializedName("desc") public List<String>  desc;
    @SerializedName("id") public long             id;
    @SerializedName("img") public String          img;
    @SerializedName("lat") public String          lat;
    @SerializedName("lng") public String          lng;
    @SerializedName("marker") public int          marker;
    @SerializedName("position_type") public int   positionType;
    @SerializedName("tags") public List<Tag>      tags;
    @SerializedName("title") public String        title;

    public Task(Parcel in) {
        id = in.readLong();
        lat = in.readString();
        lng = in.readString();
        // tags is created first and then filled by readList, so a null tags list on the writing
        // side reads back as an empty list, not null.
        tags = new ArrayList<>();
        in.readList(tags, Tag.class.getClassLoader());
        title = in.readString();
        img = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so desc can be
        // null after reading.
        desc = in.createStringArrayList();
        positionType = in.readInt();
        marker = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "Task{" +
                "id=" + id +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", tags=" + tags +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", desc=" + desc +
                ", positionType=" + positionType +
                ", marker=" + marker +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeList(tags);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeStringList(desc);
        dest.writeInt(positionType);
        dest.writeInt(marker);
    }
}
