/*
 * Collects server-supplied text about a member's changing state: distance, remaining distance,
 * last-location-update wording, reached and check-in counts, and a nested MemberCheckInInfo.
 * Distances and counts all arrive as strings, so no numeric parsing or formatting happens here.
 * Gson fills the fields through their SerializedName keys. The Parcel methods copy them in one
 * fixed order.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class MemberDynamicDesc implements Parcelable {
    @SerializedName("distance_to_you")
    public String distanceToYou;
    @SerializedName("remaining_to_destination")
    public String remainingToDestination;
    /**
     * The JSON keys for these two fields mix camelCase and snake_case. They must be spelled
     * exactly as written to match the payload, or Gson leaves the fields null.
     */
    @SerializedName("lastLocation_update_default")
    public String lastLocationUpdateDefault;
    @SerializedName("lastLocation_update_detail")
    public String lastLocationUpdateDetail;
    @SerializedName("reached_count")
    public String reachedCount;
    @SerializedName("marker_default_last_loc_update_desc")
    public String markerDefaultLastLocUpdateDesc;
    @SerializedName("marker_selected_last_loc_update_desc")
    public String markerSelectedLastLocUpdateDesc;
    /**
     * Kept as a string, not an int, so a non-numeric value from the server is stored as is, with
     * no parse error.
     */
    @SerializedName("cumulative_checkin_count")
    public String cumulativeCheckInCount;
    @SerializedName("checkin_info")
    public MemberCheckInInfo memberCheckInInfo;

    public MemberDynamicDesc() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "MemberDynamicDesc{" +
                "distanceToYou='" + distanceToYou + '\'' +
                ", remainingToDestination='" + remainingToDestination + '\'' +
                ", lastLocationUpdateDefault='" + lastLocationUpdateDefault + '\'' +
                ", lastLocationUpdateDetail='" + lastLocationUpdateDetail + '\'' +
                ", reachedCount='" + reachedCount + '\'' +
                ", markerDefaultLastLocUpdateDesc='" + markerDefaultLastLocUpdateDesc + '\'' +
                ", markerSelectedLastLocUpdateDesc='" + markerSelectedLastLocUpdateDesc + '\'' +
                ", cumulativeCheckInCount='" + cumulativeCheckInCount + '\'' +
                ", memberCheckInInfo=" + memberCheckInInfo +
                '}';
    }

    public static final Creator<MemberDynamicDesc> CREATOR = new Creator<MemberDynamicDesc>() {
        @Override
        public MemberDynamicDesc createFromParcel(Parcel in) {
            return new MemberDynamicDesc(in);
        }

        @Override
        public MemberDynamicDesc[] newArray(int size) {
            return new MemberDynamicDesc[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings are written first, then the nested object. The constructor reads them back
        // in this exact order. Swapping two string fields would not fail; it would silently
        // exchange their values.
        dest.writeString(distanceToYou);
        dest.writeString(remainingToDestination);
        dest.writeString(lastLocationUpdateDefault);
        dest.writeString(lastLocationUpdateDetail);
        dest.writeString(reachedCount);
        dest.writeString(markerDefaultLastLocUpdateDesc);
        dest.writeString(markerSelectedLastLocUpdateDesc);
        dest.writeString(cumulativeCheckInCount);
        dest.writeParcelable(memberCheckInInfo, flags);
    }

    public MemberDynamicDesc(Parcel source) {
        this.distanceToYou = source.readString();
        this.remainingToDestination = source.readString();
        this.lastLocationUpdateDefault = source.readString();
        this.lastLocationUpdateDetail = source.readString();
        this.reachedCount = source.readString();
        this.markerDefaultLastLocUpdateDesc = source.readString();
        this.markerSelectedLastLocUpdateDesc = source.readString();
        this.cumulativeCheckInCount = source.readString();
        // Null when the JSON had no checkin_info or a null was parceled.
        this.memberCheckInInfo = source.readParcelable(MemberCheckInInfo.class.getClassLoader());
    }
}
