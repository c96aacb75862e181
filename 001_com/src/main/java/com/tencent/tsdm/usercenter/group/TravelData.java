/*
 * Carries one stage record that Gson fills from JSON through the @SerializedName keys and that
 * Android passes between components as a Parcelable. The Parcel constructor and writeToParcel must
 * stay in lockstep. Each field is written and read in the same sequence, and each boolean travels
 * as a single byte. The nested lists and the note are rebuilt through their own CREATORs. The
 * platform calls CREATOR to rebuild an instance, and toString prints every field.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.RouteToNext;

import java.util.List;

public class TravelData implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("stage_id")
    public String stageId;
    @SerializedName("stage_name")
    public String stageName;
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("cover")
    public String cover;
    /**
     * Coordinates are kept as the strings received, so callers must parse them before doing any
     * arithmetic.
     */
    @SerializedName("lat")
    public String lat;
    @SerializedName("lng")
    public String lng;
    @SerializedName("desc")
    public List<String> desc;
    /**
     * When the JSON omits a key, primitive flags stay false and counters stay 0.
     */
    @SerializedName("checkin")
    public boolean checkIn;
    @SerializedName("last_checkin_time")
    public long lastCheckInTime;
    @SerializedName("is_rendezvous")
    public boolean isRendezvous;
    @SerializedName("is_real_rendezvous")
    public boolean isRealRendezvous;
    @SerializedName("checkin_members")
    public List<Member> checkInMembers;
    @SerializedName("miniapp_info")
    public String miniAppInfo;
    @SerializedName("buttons")
    public List<Btn> buttons;
    @SerializedName("note")
    public Note note;
    @SerializedName("route_to_next")
    public List<RouteToNext> routeToNext;
    @SerializedName("day_index")
    public int dayIndex;
    @SerializedName("poi_index")
    public int poiIndex;

    /**
     * Fields stay at Java defaults (null, false, 0) until Gson or a caller sets them.
     */
    public TravelData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If a field is added, removed or moved on
     * one side only, every later value comes from the wrong bytes; for example, dropping the cover
     * read would load lat's string into cover.
     */
    public TravelData(Parcel in) {
        id = in.readString();
        stageId = in.readString();
        stageName = in.readString();
        tags = in.createStringArrayList();
        cover = in.readString();
        lat = in.readString();
        lng = in.readString();
        desc = in.createStringArrayList();
        // A nonzero byte means true, matching the 1 or 0 that writeToParcel stores for each
        // boolean.
        checkIn = in.readByte() != 0;
        lastCheckInTime = in.readLong();
        isRendezvous = in.readByte() != 0;
        isRealRendezvous = in.readByte() != 0;
        // A list written as null reads back as null, not as an empty list.
        checkInMembers = in.createTypedArrayList(Member.CREATOR);
        miniAppInfo = in.readString();
        buttons = in.createTypedArrayList(Btn.CREATOR);
        // Note's class loader is passed so the nested Parcelable class can be resolved while
        // unmarshalling.
        note = in.readParcelable(Note.class.getClassLoader());
        routeToNext = in.createTypedArrayList(RouteToNext.CREATOR);
        dayIndex = in.readInt();
        poiIndex = in.readInt();
    }

    /**
     * The platform uses createFromParcel to rebuild single instances and newArray to allocate
     * typed arrays of this class.
     */
    public static final Creator<TravelData> CREATOR = new Creator<TravelData>() {
        @Override
        public TravelData createFromParcel(Parcel in) {
            return new TravelData(in);
        }

        @Override
        public TravelData[] newArray(int size) {
            return new TravelData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "TravelData{" +
                "id='" + id + '\'' +
                ", stageId='" + stageId + '\'' +
                ", stageName='" + stageName + '\'' +
                ", tags=" + tags +
                ", cover='" + cover + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", desc=" + desc +
                ", checkIn=" + checkIn +
                ", lastCheckInTime=" + lastCheckInTime +
                ", isRendezvous=" + isRendezvous +
                ", isRealRendezvous=" + isRealRendezvous +
                ", checkInMembers=" + checkInMembers +
                ", miniAppInfo='" + miniAppInfo + '\'' +
                ", buttons=" + buttons +
                ", note=" + note +
                ", routeToNext=" + routeToNext +
                ", dayIndex=" + dayIndex +
                ", poiIndex=" + poiIndex +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(stageId);
        dest.writeString(stageName);
        dest.writeStringList(tags);
        dest.writeString(cover);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeStringList(desc);
        // Stored as 1 for true and 0 for false, which the constructor decodes with != 0.
        dest.writeByte((byte) (checkIn ? 1 : 0));
        dest.writeLong(lastCheckInTime);
        dest.writeByte((byte) (isRendezvous ? 1 : 0));
        dest.writeByte((byte) (isRealRendezvous ? 1 : 0));
        dest.writeTypedList(checkInMembers);
        dest.writeString(miniAppInfo);
        dest.writeTypedList(buttons);
        // Forwards the caller's flags so the nested note is written under the same conditions as
        // this object.
        dest.writeParcelable(note, flags);
        dest.writeTypedList(routeToNext);
        dest.writeInt(dayIndex);
        dest.writeInt(poiIndex);
    }
}
