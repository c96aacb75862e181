/*
 * Models a task's detail view: header, title, cover, map point, navigation button, tags, buttons,
 * text and image lists, and an optional next task of the same type, so tasks can form a chain.
 * Gson fills it from JSON keys, and reading from a Parcel mirrors writeToParcel field for field.
 * nextTask is written with writeParcelable, which recurses into the next TaskInfo's own
 * writeToParcel until a null nextTask ends the chain.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TaskInfo implements Parcelable {
    public static final Creator<TaskInfo> CREATOR     = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel in) {
            return new TaskInfo(in);
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };
    @SerializedName("header") public String       header;
    @SerializedName("stage_id") public String     stageId;
    @SerializedName("title") public String        title;
    @SerializedName("cover") public String        cover;
    @SerializedName("position_type") public int   positionType;
    @SerializedName("marker") public int          marker;
    @SerializedName("point") public LatLng        point;
    @SerializedName("nav_btn") public Btn         navBtn;
    /**
     * Nesting allows chains, so for a chain A to B to C, C is written inside B, which is written
     * inside A.
     */
    @SerializedName("next_task") public TaskInfo  nextTask;
    @SerializedName("tags") public List<Tag>      tags;
    @SerializedName("buttons") public List<Btn>  buttons;
    @SerializedName("desc") public List<String>   desc;
    @SerializedName("imgs") public List<String>   imgs;

    public TaskInfo(Parcel in) {
        header = in.readString();
        stageId = in.readString();
        title = in.readString();
        cover = in.readString();
        positionType = in.readInt();
        marker = in.readInt();
        point = in.readParcelable(LatLng.class.getClassLoader());
        navBtn = in.readParcelable(Btn.class.getClassLoader());
        // Reads the chained task recursively. A null written at this position reads back as null
        // and stops the recursion.
        nextTask = in.readParcelable(TaskInfo.class.getClassLoader());
        // tags and buttons are created first and filled by readList, so a null list on the writing
        // side arrives as an empty list. desc and imgs, by contrast, keep null as null.
        tags = new ArrayList<>();
        in.readList(tags, Tag.class.getClassLoader());
        buttons = new ArrayList<>();
        in.readList(buttons, Btn.class.getClassLoader());
        desc = in.createStringArrayList();
        imgs = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "TaskInfo{" +
                "header='" + header + '\'' +
                ", stageId='" + stageId + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", positionType=" + positionType +
                ", marker=" + marker +
                ", point=" + point +
                ", navBtn=" + navBtn +
                ", nextTask=" + nextTask +
                ", tags=" + tags +
                ", buttons=" + buttons +
                ", desc=" + desc +
                ", imgs=" + imgs +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(stageId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeInt(positionType);
        dest.writeInt(marker);
        dest.writeParcelable(point, flags);
        dest.writeParcelable(navBtn, flags);
        dest.writeParcelable(nextTask, flags);
        // writeList stores each element's class name, which readList then uses with the given
        // class loader to rebuild Tag and Btn items.
        dest.writeList(tags);
        dest.writeList(buttons);
        dest.writeStringList(desc);
        dest.writeStringList(imgs);
    }
}
