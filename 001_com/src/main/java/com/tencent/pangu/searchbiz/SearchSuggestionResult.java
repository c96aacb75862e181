/*
 * Suggestion search result: an optional url and a list of suggested POIs, with accessors, JSON
 * dump and Parcel support. The list goes through writeTypedList and is rebuilt with
 * SuggestionPoiInfo.CREATOR.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchSuggestionResult implements Parcelable {
    public String url;
    /**
     * Starts empty instead of null, although setPoiList can replace it with any list, including
     * null.
     */
    public ArrayList<SuggestionPoiInfo> poiList = new ArrayList<>();

    public SearchSuggestionResult() {
    }

    public int describeContents() {
        return 0;
    }

    public ArrayList<SuggestionPoiInfo> getPoiList() {
        return poiList;
    }

    public String getUrl() {
        return url;
    }

    public void setPoiList(ArrayList<SuggestionPoiInfo> poiList) {
        this.poiList = poiList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JSONObject toPaopJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            JSONObject values = new JSONObject();
            values.put("url", url);
            // The poiList key is present only for a non-empty list, and null entries are skipped.
            // A list of three items where one is null therefore yields an array of two.
            if (poiList != null && !poiList.isEmpty())
            {
                JSONArray arr = new JSONArray();
                for (SuggestionPoiInfo p : poiList)
                    if (p != null)
                        arr.put(p.toPaopJson());
                values.put("poiList", arr);
            }

            json.put(getClass().getSimpleName(), values);
        }
        catch (Exception e) {}
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before url, the reverse of the field declarations. The Parcel
        // constructor reads in this same list-then-url order.
        dest.writeTypedList(this.poiList);
        dest.writeString(this.url);
    }

    public SearchSuggestionResult(Parcel in) {
        // createTypedArrayList rebuilds each entry through SuggestionPoiInfo.CREATOR.
        this.poiList = in.createTypedArrayList(SuggestionPoiInfo.CREATOR);
        this.url = in.readString();
    }

    public static final Creator<SearchSuggestionResult> CREATOR = new Creator<SearchSuggestionResult>() {
        @Override
        public SearchSuggestionResult createFromParcel(Parcel source) {
            return new SearchSuggestionResult(source);
        }

        @Override
        public SearchSuggestionResult[] newArray(int size) {
            return new SearchSuggestionResult[size];
        }
    };
}
