/*
 * Holds one place's popularity figures. Gson fills it from JSON through the @SerializedName keys,
 * and it is passed between components as a Parcelable. The JSON keys and the parcel order are
 * separate contracts: renaming a Java field keeps the JSON mapping intact, while changing the
 * order in writeToParcel without the constructor breaks unparcelling.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PoiPopularity implements Parcelable {
    @SerializedName("poi_id")
    public String poiId;

    @SerializedName("poi_name")
    public String poiName;

    /**
     * Counts and their normalized forms are kept as Strings exactly as received, so they must be
     * parsed before any arithmetic.
     */
    @SerializedName("loc_cnt")
    public String locCnt;

    @SerializedName("userid_cnt")
    public String userIdCnt;

    @SerializedName("loc_cnt_normalization")
    public String locCntNormalization;

    @SerializedName("userid_cnt_normalization")
    public String userCntNormalization;

    @SerializedName("other_info")
    public String otherInfo;

    /**
     * The only int field; Gson expects a JSON number for it.
     */
    @SerializedName("system_time")
    public int systemTime;

    /**
     * The JSON key is details, but the field is named popularityDetail; each element is a
     * PopularityDetail.
     */
    @SerializedName("details")
    public ArrayList<PopularityDetail> popularityDetail;

    @SerializedName("level")
    public String level;

    @SerializedName("level_description")
    public String levelDescription;

    public PoiPopularity() {
    }

    @Override
    public int describeContents() {
        return 0;
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(poiName);
        dest.writeString(locCnt);
        dest.writeString(userIdCnt);
        dest.writeString(locCntNormalization);
        dest.writeString(userCntNormalization);
        dest.writeString(otherInfo);
        // The int sits between otherInfo and the detail list in the stream, so its position
        // matters when fields are added.
        dest.writeInt(systemTime);
        dest.writeTypedList(popularityDetail);
        dest.writeString(level);
        dest.writeString(levelDescription);
    }

    /**
     * Reads in write order. The list is rebuilt with PopularityDetail.CREATOR, followed by the two
     * level strings.
     */
    public PoiPopularity(Parcel in) {
        poiId = in.readString();
        poiName = in.readString();
        locCnt = in.readString();
        userIdCnt = in.readString();
        locCntNormalization = in.readString();
        userCntNormalization = in.readString();
        otherInfo = in.readString();
        systemTime = in.readInt();
        popularityDetail = in.createTypedArrayList(PopularityDetail.CREATOR);
        level = in.readString();
        levelDescription = in.readString();
    }

    public static final Creator<PoiPopularity> CREATOR = new Creator<PoiPopularity>() {
        @Override
        public PoiPopularity createFromParcel(Parcel in) {
            return new PoiPopularity(in);
        }
        @Override
        public PoiPopularity[] newArray(int size) {
            return new PoiPopularity[size];
        }
    };
}
