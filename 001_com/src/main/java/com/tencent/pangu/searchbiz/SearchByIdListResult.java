/*
 * Result of a lookup by a list of POI ids, carried as one JSON string in jsonInfo.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Only jsonInfo crosses the Parcel; this class writes and reads no SearchResult state.
 */
public class SearchByIdListResult extends SearchResult implements Parcelable {
	public String jsonInfo = "";

	public SearchByIdListResult() {}

	@Override
	public int describeContents() {
		return 0;
	}

    public static final Parcelable.Creator<SearchByIdListResult> CREATOR = new Creator<SearchByIdListResult>() {
        public SearchByIdListResult createFromParcel(Parcel source) {
            return new SearchByIdListResult(source);
        }

        public SearchByIdListResult[] newArray(int size) {
            return new SearchByIdListResult[size];
        }
    };
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(jsonInfo);
    }
    
    public SearchByIdListResult(Parcel in) {
    	jsonInfo = in.readString();
    }

	/**
	 * Wraps jsonInfo as a plain string value, not as parsed JSON, under the runtime simple class
	 * name. Any exception is swallowed, and the outer object is returned as it stands.
	 */
	public JSONObject toPaopJson() {
        JSONObject json = new JSONObject();
        try {
        	JSONObject data = new JSONObject();
        	data.put("jsonInfo", jsonInfo);
        	json.put(this.getClass().getSimpleName(), data);
        	return json;
        }
        catch (Exception e) { }

        return json;
    }

}
