/*
 * Holds the result of the performance-info list search: a status code, message, request id, POI
 * performance detail and marker lists, allowed categories and tags, and the recallFailed and end
 * flags. It moves through a Parcel, so writeToParcel and the Parcel constructor must write and
 * read the fields in the same order. CREATOR rebuilds an instance through that constructor.
 * toPaopJson reports only the scalar fields.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchPerformInfoListResult extends SearchResult implements Parcelable {

    public int code = 0;
    public String message = "";
    public String reqId = "";
    /**
     * The list fields start null. writeTypedList and createTypedArrayList carry a null list
     * through a parcel as null rather than as an empty list.
     */
    public ArrayList<PoiPerformanceInfo> poiPerformanceDetailList;
    public ArrayList<CategoryInfo> allowCategories;
    public ArrayList<String> allowTags;
    public boolean recallFailed = false;
    public ArrayList<PoiPerformanceInfo> poiPerformanceMarkerList;
    public boolean end = false;

    public SearchPerformInfoListResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JSONObject toPaopJson() {
        JSONObject obj = new JSONObject();
        try {
            JSONObject subObj = new JSONObject();
            subObj.put("code", this.code);
            subObj.put("message", this.message);
            subObj.put("reqId", this.reqId);
            subObj.put("recallFailed", this.recallFailed);
            subObj.put("end", this.end);
            obj.put(this.getClass().getSimpleName(), subObj);
        }
        catch (Exception e) {}
        return obj;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.reqId);
        dest.writeTypedList(this.poiPerformanceDetailList);
        dest.writeTypedList(this.allowCategories);
        dest.writeStringList(this.allowTags);
        // Each boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte)(this.recallFailed ? 1 : 0));
        dest.writeTypedList(this.poiPerformanceMarkerList);
        dest.writeByte((byte)(this.end ? 1 : 0));
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads, such as reqId before
     * message, would silently assign the wrong strings.
     */
    public SearchPerformInfoListResult(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.reqId = in.readString();
        this.poiPerformanceDetailList = in.createTypedArrayList(PoiPerformanceInfo.CREATOR);
        this.allowCategories = in.createTypedArrayList(CategoryInfo.CREATOR);
        this.allowTags = in.createStringArrayList();
        this.recallFailed = (in.readByte() != 0);
        this.poiPerformanceMarkerList = in.createTypedArrayList(PoiPerformanceInfo.CREATOR);
        this.end = (in.readByte() != 0);
    }

    public static final Parcelable.Creator<SearchPerformInfoListResult> CREATOR = new Parcelable.Creator<SearchPerformInfoListResult>() {
        @Override
        public SearchPerformInfoListResult createFromParcel(Parcel source) {
            return new SearchPerformInfoListResult(source);
        }

        @Override
        public SearchPerformInfoListResult[] newArray(int size) {
            return new SearchPerformInfoListResult[size];
        }
    };
}
