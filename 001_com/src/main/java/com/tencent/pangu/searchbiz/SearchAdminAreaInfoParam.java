/*
 * Search request for an administrative area by name, extending SearchParam with a single name
 * field. It counts as valid only when name has text. It is parceled after the base fields, and it
 * gives a JSON summary keyed by the runtime class name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchAdminAreaInfoParam extends SearchParam {
    public static final Parcelable.Creator<SearchAdminAreaInfoParam> CREATOR = new Parcelable.Creator<SearchAdminAreaInfoParam>() {
        public SearchAdminAreaInfoParam createFromParcel(Parcel source) {
            return new SearchAdminAreaInfoParam(source);
        }

        public SearchAdminAreaInfoParam[] newArray(int size) {
            return new SearchAdminAreaInfoParam[size];
        }
    };
    public String name;

    /**
     * False both for a null name and for a zero-length one.
     */
    public boolean IsValid() {
        return this.name != null && !this.name.isEmpty();
    }

    public int describeContents() {
        return 0;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds {"SimpleClassName": {"name": ...}}. Any exception is swallowed, so a partly filled
     * object can be returned. With a null name, JSONObject.put drops the key and the inner object
     * stays empty.
     */
    public JSONObject toPaopJson() {
        JSONObject paopJson = new JSONObject();
        try {
            JSONObject nameJson = new JSONObject();
            nameJson.put("name", this.name);
            paopJson.put(getClass().getSimpleName(), nameJson);
        } catch (Exception e) {
        }
        return paopJson;
    }

    /**
     * Writes base fields first, then name; the Parcel constructor must read them in that same
     * order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.name);
    }

    public SearchAdminAreaInfoParam() {
        // Fixes the default search type at 8 through the int constructor.
        this(8);
    }

    public SearchAdminAreaInfoParam(int searchType) {
        super(searchType);
    }

    public SearchAdminAreaInfoParam(Parcel source) {
        super(source);
        this.name = source.readString();
    }
}
