/*
 * Holds the result of the single performance-info search: status code, message, request id, a
 * count and a list of POI performance entries. It round-trips through a Parcel, with writeToParcel
 * and the Parcel constructor sharing one field order and CREATOR delegating to that constructor.
 * toPaopJson reports only the scalar fields.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchPerformInfoResult extends SearchResult implements Parcelable {

    public int code = 0;
    public String message = "";
    public String reqId = "";
    /**
     * count is stored as received and is not derived from poiPerformanceList, so the two can
     * differ. toPaopJson logs this field, not the list size.
     */
    public int count = 0;
    public ArrayList<PoiPerformanceInfo> poiPerformanceList;

    public SearchPerformInfoResult() {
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
            subObj.put("count", this.count);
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
        dest.writeInt(this.count);
        dest.writeTypedList(this.poiPerformanceList);
    }

    public SearchPerformInfoResult(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.reqId = in.readString();
        this.count = in.readInt();
        // A list written as null comes back null, not empty.
        this.poiPerformanceList = in.createTypedArrayList(PoiPerformanceInfo.CREATOR);
    }

    public static final Parcelable.Creator<SearchPerformInfoResult> CREATOR = new Parcelable.Creator<SearchPerformInfoResult>() {
        @Override
        public SearchPerformInfoResult createFromParcel(Parcel source) {
            return new SearchPerformInfoResult(source);
        }

        @Override
        public SearchPerformInfoResult[] newArray(int size) {
            return new SearchPerformInfoResult[size];
        }
    };
}
