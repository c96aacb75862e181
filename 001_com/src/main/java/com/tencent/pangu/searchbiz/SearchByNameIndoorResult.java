/*
 * Result of an indoor keyword search, carried as one JSON string in jsonInfo, which is the only
 * field written to and read from the Parcel.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchByNameIndoorResult implements Parcelable {
	public String jsonInfo = "";

	public SearchByNameIndoorResult() {}

	@Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchByNameIndoorResult> CREATOR = new Creator<SearchByNameIndoorResult>() {

        @Override
        public SearchByNameIndoorResult createFromParcel(Parcel src) {
            return new SearchByNameIndoorResult(src);
        }

        @Override
        public SearchByNameIndoorResult[] newArray(int size) {
            return new SearchByNameIndoorResult[size];
        }
    };
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(jsonInfo);
    }

    public SearchByNameIndoorResult(Parcel in) {
    	jsonInfo = in.readString();
    }

	/**
	 * Puts jsonInfo as a plain string under the runtime simple class name, giving
	 * {"SearchByNameIndoorResult":{"jsonInfo":...}}. Exceptions are swallowed, and the outer
	 * object is returned regardless.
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
