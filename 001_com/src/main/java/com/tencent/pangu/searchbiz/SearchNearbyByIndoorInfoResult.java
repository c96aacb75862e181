/*
 * Holds an indoor search response as one JSON string, which is all that crosses the Parcel and all
 * that toPaopJson reports. Unlike the other results here, it does not extend SearchResult.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchNearbyByIndoorInfoResult implements Parcelable {
    public static final Creator<SearchNearbyByIndoorInfoResult> CREATOR = new Creator<SearchNearbyByIndoorInfoResult>() {
        public SearchNearbyByIndoorInfoResult createFromParcel(Parcel source) {
            return new SearchNearbyByIndoorInfoResult(source);
        }

        public SearchNearbyByIndoorInfoResult[] newArray(int size) {
            return new SearchNearbyByIndoorInfoResult[size];
        }
    };
    public String jsonInfo;

    public SearchNearbyByIndoorInfoResult() {
        this.jsonInfo = "";
    }

    public SearchNearbyByIndoorInfoResult(Parcel in) {
        // readString overwrites the "" at once, and it returns null if null was written.
        this.jsonInfo = "";
        this.jsonInfo = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jsonInfo);
    }

    public JSONObject toPaopJson() {
        JSONObject r = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            // Kept as a string value, and the key is omitted when jsonInfo is null.
            obj.put("jsonInfo", this.jsonInfo);
            r.put(getClass().getSimpleName(), obj);
        } catch (Exception e) {
        }
        return r;
    }
}
