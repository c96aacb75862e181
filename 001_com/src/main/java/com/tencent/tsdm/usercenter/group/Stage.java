/*
 * Describes one stage of a trip plan as received in JSON, mapping keys such as stage_id, day_index
 * and route_to_next onto public fields. It can be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel share one fixed order that covers all
 * seventeen fields, so any new field must sit at the same position in both. Booleans travel as
 * single bytes, and the route list and note are written together with their class information.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.RouteToNext;

import java.util.List;

public class Stage implements Parcelable {
    public static final Creator<Stage> CREATOR    = new Creator<Stage>() {
        @Override
        public Stage createFromParcel(Parcel in) {
            return new Stage(in);
        }

        @Override
        public Stage[] newArray(int size) {
            return new Stage[size];
        }
    };
    @SerializedName("checked_in") public boolean        checkedIn;
    @SerializedName("day_index") public int            dayIndex;
    @SerializedName("ext") public String                ext;
    @SerializedName("id") public long                    id;
    @SerializedName("is_rendezvous") public boolean      isRendezvous;
    @SerializedName("is_real_rendezvous") public boolean isRealRendezvous;
    /**
     * Coordinates are kept as the strings that arrive; nothing here parses them into numbers.
     */
    @SerializedName("lat") public String                 lat;
    @SerializedName("lng") public String                 lng;
    @SerializedName("note") public Note                   note;
    @SerializedName("poi_index") public int              poiIndex;
    @SerializedName("route_to_next") public List<RouteToNext> routeToNext;
    @SerializedName("stage_id") public String            stageId;
    @SerializedName("stage_name") public String          stageName;
    @SerializedName("stage_source") public String        stageSource;
    @SerializedName("stage_type") public String          stageType;
    @SerializedName("status") public int                 status;
    @SerializedName("version") public int                version;

    /**
     * The read order is id, version, status, the four stage strings, lat, lng, checkedIn, both
     * indexes, both rendezvous flags, routeToNext, note, then ext. It must mirror writeToParcel
     * step for step.
     */
    public Stage(Parcel in) {
        id = in.readLong();
        version = in.readInt();
        status = in.readInt();
        stageId = in.readString();
        stageType = in.readString();
        stageSource = in.readString();
        stageName = in.readString();
        lat = in.readString();
        lng = in.readString();
        // A boolean is read as one byte, and any non-zero byte means true, matching the 1 or 0
        // written in writeToParcel.
        checkedIn = in.readByte() != 0;
        dayIndex = in.readInt();
        poiIndex = in.readInt();
        isRendezvous = in.readByte() != 0;
        isRealRendezvous = in.readByte() != 0;
        // readArrayList returns a new list, or null if a null list was written. Its elements are
        // rebuilt with the RouteToNext class loader.
        routeToNext = in.readArrayList(RouteToNext.class.getClassLoader());
        note = in.readParcelable(Note.class.getClassLoader());
        ext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Only part of the fields appear in this text: the day and POI indexes, the rendezvous
        // flags, note and routeToNext are left out of log output.
        return "Stage{" +
                "id=" + id +
                ", version=" + version +
                ", status=" + status +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", stageId='" + stageId + '\'' +
                ", stageType=" + stageType +
                ", stageSource=" + stageSource +
                ", stageName='" + stageName + '\'' +
                ", ext='" + ext + '\'' +
                ", checkedIn=" + checkedIn +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(version);
        dest.writeInt(status);
        dest.writeString(stageId);
        dest.writeString(stageType);
        dest.writeString(stageSource);
        dest.writeString(stageName);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeByte((byte) (checkedIn ? 1 : 0));
        dest.writeInt(dayIndex);
        dest.writeInt(poiIndex);
        dest.writeByte((byte) (isRendezvous ? 1 : 0));
        dest.writeByte((byte) (isRealRendezvous ? 1 : 0));
        // writeList records each element together with its type, which is what lets readArrayList
        // recreate the elements.
        dest.writeList(routeToNext);
        dest.writeParcelable(note, flags);
        dest.writeString(ext);
    }
}
