/*
 * Sends a list of MatchPoi entries as a search request on top of the base search type, moves them
 * across Android Parcels and writes them into a JSON object. The Parcel constructor reads the base
 * fields before the list, and writeToParcel writes them in the same order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchMatchPoiParam extends SearchParam {
    /**
     * Never null after construction, because every constructor leaves a list here.
     */
    public ArrayList<MatchPoi> items = new ArrayList();

    public static final Creator<SearchMatchPoiParam> CREATOR = new Creator<SearchMatchPoiParam>() {
        public SearchMatchPoiParam createFromParcel(Parcel source) {
            return new SearchMatchPoiParam(source);
        }

        public SearchMatchPoiParam[] newArray(int size) {
            return new SearchMatchPoiParam[size];
        }
    };

    public SearchMatchPoiParam() {
        // The no-argument form uses search type 32.
        this(32);
    }

    public SearchMatchPoiParam(int searchType) {
        super(searchType);
    }

    public SearchMatchPoiParam(Parcel in) {
        super(in);
        this.items = in.createTypedArrayList(MatchPoi.CREATOR);
        // createTypedArrayList returns null when a null list was written, so an empty list takes
        // its place.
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
                // Null entries are skipped rather than written as JSON nulls.
                if (v != null) {
                    arrList.put(v.toPaopJson());
                }
            }
            JSONObject obj = new JSONObject();
            obj.put("items", arrList);
            // r gains its only key on this last put, so an exception at any earlier step is
            // swallowed and an empty object is returned.
            r.put(getClass().getSimpleName(), obj);
        } catch (Exception e) {
        }
        return r;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.items);
    }
}
