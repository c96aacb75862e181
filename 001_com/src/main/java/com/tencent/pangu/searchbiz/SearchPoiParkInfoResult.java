/*
 * Holds the result of the POI parking-info search: four lists of PoiParkInfo entries, a master POI
 * entry, optional bubble tips, a preferred index and a card-popup value. It is Parcelable, with
 * writeToParcel and the Parcel constructor sharing one field order and CREATOR delegating to that
 * constructor. toPaopJson reports only the four list sizes, not their contents.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchPoiParkInfoResult implements Parcelable {

    /**
     * The lists start empty, but an instance built from a Parcel holds whatever
     * createTypedArrayList returns, which is null if a null list was written.
     */
    public ArrayList<PoiParkInfo> parkInfoList = new ArrayList<>();
    public ArrayList<PoiParkInfo> moreParkInfoList = new ArrayList<>();
    public ArrayList<PoiParkInfo> chargeInfoList = new ArrayList<>();
    public ArrayList<PoiParkInfo> parkAreaInfoList = new ArrayList<>();
    public PoiParkInfo masterPoiInfo = new PoiParkInfo();
    /**
     * Starts null and passes through writeParcelable and readParcelable, which carry null as null.
     */
    public RankTips bubbleTips;
    /**
     * Starts at -1, below any valid list index.
     */
    public int preferParkIndex = -1;
    public int cardPopup = 0;

    /**
     * Tip text and charge tips, parcelled as a string followed by a string list, in that order.
     */
    public static class RankTips implements Parcelable {
        public String content;
        public ArrayList<String> chargeTips = new ArrayList<>();

        public RankTips() {
        }

        @Override
        public String toString() {
            // Wraps the list's own toString in quotes. For example, a chargeTips list holding a
            // and b prints as chargeTips='[a, b]'.
            return "RankTips{" +
                    "content='" + content + '\'' +
                    ", chargeTips='" + chargeTips + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeStringList(this.chargeTips);
        }

        public RankTips(Parcel in) {
            this.content = in.readString();
            this.chargeTips = in.createStringArrayList();
        }

        public static final Parcelable.Creator<RankTips> CREATOR = new Parcelable.Creator<RankTips>() {
            @Override
            public RankTips createFromParcel(Parcel source) {
                return new RankTips(source);
            }

            @Override
            public RankTips[] newArray(int size) {
                return new RankTips[size];
            }
        };
    }

    public SearchPoiParkInfoResult() {
    }

    public JSONObject toPaopJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            // If a list is null, size() throws NullPointerException, the catch swallows it, and
            // the method returns {}.
            jsonObject.put("parkInfoSize", parkInfoList.size());
            jsonObject.put("moreParkInfoSize", moreParkInfoList.size());
            jsonObject.put("chargeInfoSize", chargeInfoList.size());
            jsonObject.put("parkAreaInfoSize", parkAreaInfoList.size());
            jsonObj.put(this.getClass().getSimpleName(), jsonObject);
        } catch (Exception ex) {

        }
        return jsonObj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.parkInfoList);
        dest.writeTypedList(this.moreParkInfoList);
        dest.writeTypedList(this.chargeInfoList);
        dest.writeTypedList(this.parkAreaInfoList);
        dest.writeParcelable(this.masterPoiInfo, flags);
        dest.writeParcelable(this.bubbleTips, flags);
        dest.writeInt(this.preferParkIndex);
        dest.writeInt(this.cardPopup);
    }

    public SearchPoiParkInfoResult(Parcel in) {
        this.parkInfoList = in.createTypedArrayList(PoiParkInfo.CREATOR);
        this.moreParkInfoList = in.createTypedArrayList(PoiParkInfo.CREATOR);
        this.chargeInfoList = in.createTypedArrayList(PoiParkInfo.CREATOR);
        this.parkAreaInfoList = in.createTypedArrayList(PoiParkInfo.CREATOR);
        // Can come back null if null was written, even though a fresh instance starts with a
        // non-null PoiParkInfo.
        this.masterPoiInfo = in.readParcelable(PoiParkInfo.class.getClassLoader());
        this.bubbleTips = in.readParcelable(RankTips.class.getClassLoader());
        this.preferParkIndex = in.readInt();
        this.cardPopup = in.readInt();
    }

    public static final Parcelable.Creator<SearchPoiParkInfoResult> CREATOR = new Parcelable.Creator<SearchPoiParkInfoResult>() {
        @Override
        public SearchPoiParkInfoResult createFromParcel(Parcel source) {
            return new SearchPoiParkInfoResult(source);
        }

        @Override
        public SearchPoiParkInfoResult[] newArray(int size) {
            return new SearchPoiParkInfoResult[size];
        }
    };

}
