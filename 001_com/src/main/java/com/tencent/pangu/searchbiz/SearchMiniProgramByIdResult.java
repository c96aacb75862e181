/*
 * Wraps the mini-program data returned by an id lookup as one string, which is the only value
 * carried across the Parcel and the only one reported in the JSON object keyed by the class name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchMiniProgramByIdResult extends SearchResult implements Parcelable {
    public static final Creator<SearchMiniProgramByIdResult> CREATOR = new Creator<SearchMiniProgramByIdResult>() {
        public SearchMiniProgramByIdResult createFromParcel(Parcel source) {
            return new SearchMiniProgramByIdResult(source);
        }

        public SearchMiniProgramByIdResult[] newArray(int size) {
            return new SearchMiniProgramByIdResult[size];
        }
    };
    /**
     * Kept as raw text that nothing here parses or checks, and it may be null.
     */
    public String miniProgramJson;

    public SearchMiniProgramByIdResult(String miniProgramJson) {
        this.miniProgramJson = miniProgramJson;
    }

    public SearchMiniProgramByIdResult(Parcel in) {
        // Reads the one string written by writeToParcel, and no SearchResult fields are restored.
        this(in.readString());
    }

    public JSONObject toPaopJson() {
        JSONObject r = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            // Stored as a string value rather than a nested object, so readers get escaped JSON
            // text, and a null value leaves the key out.
            obj.put("miniProgramJson", this.miniProgramJson);
            r.put(getClass().getSimpleName(), obj);
        } catch (Exception e) {
        }
        return r;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.miniProgramJson);
    }
}
