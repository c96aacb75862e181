/*
 * Result of the generic string search: one string, with JSON dump and Parcel support. The adapters
 * in SearchService read stringInfo and re-wrap or parse it.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchStringInfoResult extends SearchResult implements Parcelable {
    /**
     * Starts as an empty string, so a freshly constructed result never holds null here.
     */
    public String stringInfo = "";

    public SearchStringInfoResult() {
    }

    public int describeContents() {
        return 0;
    }

    public JSONObject toPaopJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            JSONObject values = new JSONObject();
            values.put("stringInfo", stringInfo);

            json.put(getClass().getSimpleName(), values);
        }
        catch (Exception e) {}
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only stringInfo is written. The Parcel constructor reads back exactly this one string,
        // so any field added later must be written and read in matching order.
        dest.writeString(this.stringInfo);
    }

    public SearchStringInfoResult(Parcel in) {
        this.stringInfo = in.readString();
    }

    public static final Creator<SearchStringInfoResult> CREATOR = new Creator<SearchStringInfoResult>() {
        @Override
        public SearchStringInfoResult createFromParcel(Parcel source) {
            return new SearchStringInfoResult(source);
        }

        @Override
        public SearchStringInfoResult[] newArray(int size) {
            return new SearchStringInfoResult[size];
        }
    };
}
