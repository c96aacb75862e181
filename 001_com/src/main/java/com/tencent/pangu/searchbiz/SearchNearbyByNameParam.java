/*
 * Describes a nearby search by keyword, using search type 5 by default, with one keyword string
 * after the inherited nearby fields in both Parcel directions. IsValid passes only when the
 * inherited check passes and the keyword is non-empty.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;

import org.json.JSONObject;

public class SearchNearbyByNameParam extends SearchNearbyParam {
    public static final Creator<SearchNearbyByNameParam> CREATOR = new Creator<SearchNearbyByNameParam>() {
        public SearchNearbyByNameParam createFromParcel(Parcel source) {
            return new SearchNearbyByNameParam(source);
        }

        public SearchNearbyByNameParam[] newArray(int size) {
            return new SearchNearbyByNameParam[size];
        }
    };
    public String keyword;

    public SearchNearbyByNameParam() {
        this(5);
    }

    public SearchNearbyByNameParam(int searchType) {
        super(searchType);
    }

    public SearchNearbyByNameParam(Parcel in) {
        super(in);
        // Read after all base fields, matching the write that follows super.writeToParcel.
        this.keyword = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.keyword);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public JSONObject toPaopJson() {
        JSONObject r = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            // A null keyword removes the key, pos is nested only when set, and paging fields from
            // super.toPaopJson are not included.
            obj.put("keyword", this.keyword);
            if (this.pos != null) {
                obj.put("pos", this.pos.toPaopJson());
            }
            obj.put("radius", this.radius);
            obj.put("disableExpandRadius", this.disableExpandRadius);
            r.put(getClass().getSimpleName(), obj);
        } catch (Exception e) {
        }
        return r;
    }

    public boolean IsValid() {
        // For example, keyword "coffee" with a valid base passes, while "" or null fails.
        return super.IsValid() && this.keyword != null && !this.keyword.isEmpty();
    }
}
