/*
 * Guide list summary filled from JSON by Gson key names and passed between Android components as a
 * Parcel. Parcel writing and reading handle the nine fields in one fixed order: id, title, cover,
 * segCount, unit, start time, end time, posCount, status.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Summary of one guide in the guide list.
 */
public class GeneralTravelGuide implements Parcelable {

    @SerializedName("travel_guide_id")
    public String travelGuideId;

    @SerializedName("title")
    public String title;

    @SerializedName("cover")
    public String cover;

    @SerializedName("seg_count")
    public int segCount;

    /**
     * The JSON key seg_unit_enum is mapped onto the differently named field unit.
     */
    @SerializedName("seg_unit_enum")
    public int unit;

    @SerializedName("guide_start_time")
    public long guideStartTime;

    @SerializedName("guide_end_time")
    public long guideEndTime;

    @SerializedName("pos_count")
    public int posCount;

    @SerializedName("guide_status")
    public int guideStatus;

    public GeneralTravelGuide() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; Parcel stores raw values with no names,
     * so a mismatch silently shifts every later field.
     */
    public GeneralTravelGuide(Parcel in) {
        // Parcel.readString gives back null when a null string was written, so unset text fields
        // survive the round trip.
        this.travelGuideId = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.segCount = in.readInt();
        this.unit = in.readInt();
        this.guideStartTime = in.readLong();
        this.guideEndTime = in.readLong();
        this.posCount = in.readInt();
        this.guideStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing id, title or cover needs no special case.
        dest.writeString(this.travelGuideId);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeInt(this.segCount);
        dest.writeInt(this.unit);
        // Times are written as longs; narrowing them to int would break the matching readLong
        // calls.
        dest.writeLong(this.guideStartTime);
        dest.writeLong(this.guideEndTime);
        dest.writeInt(this.posCount);
        dest.writeInt(this.guideStatus);
    }

    @Override
    public String toString() {
        // Includes only the id, title and status, so two guides that differ in other fields can
        // print the same.
        return "GeneralTravelGuide{" +
                "travelGuideId='" + travelGuideId + '\'' +
                ", title='" + title + '\'' +
                ", guideStatus=" + guideStatus +
                '}';
    }

    /**
     * Android's Parcelable contract needs this static CREATOR.
     */
    public static final Parcelable.Creator<GeneralTravelGuide> CREATOR = new Parcelable.Creator<GeneralTravelGuide>() {
        @Override
        public GeneralTravelGuide createFromParcel(Parcel source) {
            return new GeneralTravelGuide(source);
        }

        @Override
        public GeneralTravelGuide[] newArray(int size) {
            return new GeneralTravelGuide[size];
        }
    };
}
