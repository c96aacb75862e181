/*
 * Holds the MatchPoi entries returned by a match search, carries them across Parcels and dumps
 * them into a JSON object keyed by the class name. Only the list crosses the Parcel: neither the
 * Parcel constructor nor writeToParcel touches SearchResult fields.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchMatchPoiResult extends SearchResult implements Parcelable {
    public ArrayList<MatchPoi> items = new ArrayList();

    public static final Creator<SearchMatchPoiResult> CREATOR = new Creator<SearchMatchPoiResult>() {
        public SearchMatchPoiResult createFromParcel(Parcel source) {
            return new SearchMatchPoiResult(source);
        }

        public SearchMatchPoiResult[] newArray(int size) {
            return new SearchMatchPoiResult[size];
        }
    };

    public SearchMatchPoiResult() {
    }

    public SearchMatchPoiResult(Parcel in) {
        // There is no super(in) here, so the implicit no-argument SearchResult constructor runs
        // first.
        this.items = in.createTypedArrayList(MatchPoi.CREATOR);
        // A null list in the Parcel becomes an empty list, so items is never null.
        if (this.items == null) {
            this.items = new ArrayList();
        }
    }

    public JSONObject toPaopJson() {
        JSONObject r = new JSONObject();
        try {
            JSONArray arrList = new JSONArray();
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                MatchPoi v = (MatchPoi) it.next();
                // Null entries are left out of the array.
                if (v != null) {
                    arrList.put(v.toPaopJson());
                }
            }
            JSONObject obj = new JSONObject();
            obj.put("items", arrList);
            // If anything above throws, the exception is swallowed and r stays empty.
            r.put(getClass().getSimpleName(), obj);
        } catch (Exception e) {
        }
        return r;
    }

    public String toString() {
        // The list part comes from ArrayList.toString, which calls each MatchPoi's toString.
        return "SearchMatchPoiResult{items=" + this.items + '}';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.items);
    }
}
