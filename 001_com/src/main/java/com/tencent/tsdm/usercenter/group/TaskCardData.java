/*
 * Holds one entry of a task card: its identity and display texts, check-in and arrival flags, and
 * the stage and day/POI position it refers to. It also carries check-in members, buttons and a
 * note, all filled by Gson from snake_case keys. Parcelling writes the fifteen fields in one fixed
 * order, and the constructor reads them back in that same order. Booleans use one byte each,
 * string lists and typed lists store a length so a null list survives as null, and note is written
 * with its class name.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 任务卡片
 */
public class TaskCardData implements Parcelable {
    public static final Creator<TaskCardData> CREATOR = new Creator<TaskCardData>() {
        @Override
        public TaskCardData createFromParcel(Parcel in) {
            return new TaskCardData(in);
        }

        @Override
        public TaskCardData[] newArray(int size) {
            return new TaskCardData[size];
        }
    };
    @SerializedName("id") public String        id;
    @SerializedName("name") public String      name;
    @SerializedName("icon") public String      icon;
    /**
     * The JSON key here is "checkin" with no separator, while the member list uses
     * "checkin_members".
     */
    @SerializedName("checkin") public boolean        checkIn;
    @SerializedName("is_arrive") public boolean      isArrive;
    @SerializedName("stage_id") public String        stageId;
    @SerializedName("second_desc") public List<String> secondDesc;
    @SerializedName("third_desc") public List<String>  thirdDesc;
    @SerializedName("checkin_members") public List<Member> checkInMembers;
    /**
     * miniAppInfo is kept as a raw string; nothing here parses any structure inside it.
     */
    @SerializedName("miniapp_info") public String          miniAppInfo;
    @SerializedName("buttons") public List<Button>          buttons;
    @SerializedName("is_rendezvous") public boolean         isRendezvous;
    @SerializedName("note") public Note                       note;
    @SerializedName("day_index") public int               dayIndex;
    @SerializedName("poi_index") public int               poiIndex;

    public TaskCardData() {
    }

    /**
     * Reads must match writeToParcel step for step; moving one field on only one side shifts every
     * read after it.
     */
    public TaskCardData(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
        checkIn = in.readByte() != 0;
        isArrive = in.readByte() != 0;
        stageId = in.readString();
        secondDesc = in.createStringArrayList();
        thirdDesc = in.createStringArrayList();
        // Members and buttons are rebuilt through their CREATORs. Typed lists store no class
        // names, so those CREATORs must read exactly what the element writeToParcel wrote.
        checkInMembers = in.createTypedArrayList(Member.CREATOR);
        miniAppInfo = in.readString();
        buttons = in.createTypedArrayList(Button.CREATOR);
        isRendezvous = in.readByte() != 0;
        // readParcelable returns null when null was written, so note may be null.
        note = in.readParcelable(Note.class.getClassLoader());
        dayIndex = in.readInt();
        poiIndex = in.readInt();
    }

    @Override public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "TaskCardData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", checkIn=" + checkIn +
                ", isArrive=" + isArrive +
                ", stageId='" + stageId + '\'' +
                ", secondDesc=" + secondDesc +
                ", thirdDesc=" + thirdDesc +
                ", checkInMembers=" + checkInMembers +
                ", miniAppInfo='" + miniAppInfo + '\'' +
                ", buttons=" + buttons +
                ", isRendezvous=" + isRendezvous +
                ", note=" + note +
                ", dayIndex=" + dayIndex +
                ", poiIndex=" + poiIndex +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeByte((byte) (checkIn ? 1 : 0));
        dest.writeByte((byte) (isArrive ? 1 : 0));
        dest.writeString(stageId);
        dest.writeStringList(secondDesc);
        dest.writeStringList(thirdDesc);
        dest.writeTypedList(checkInMembers);
        dest.writeString(miniAppInfo);
        dest.writeTypedList(buttons);
        dest.writeByte((byte) (isRendezvous ? 1 : 0));
        dest.writeParcelable(note, flags);
        dest.writeInt(dayIndex);
        dest.writeInt(poiIndex);
    }
}
