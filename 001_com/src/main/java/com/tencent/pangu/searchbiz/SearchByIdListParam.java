/*
 * Request for several POIs by id, kept as a list of strings. IsValid needs at least one id, and
 * writeToParcel, readFromParcel and the Parcel constructor move the list after the parent's data.
 * toPaopJson and toString render the list as JSON and as text.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchByIdListParam extends SearchParam {
	public ArrayList<String> poiIdList;
	
	public SearchByIdListParam() { this(24); }

    public SearchByIdListParam(int nativeHandler) {
        super(nativeHandler);
    }
	
	@Override
	public boolean IsValid() { 
		// Null and empty both fail; the list's contents, such as blank strings, are not checked.
		return poiIdList != null && !poiIdList.isEmpty();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
    public static final Parcelable.Creator<SearchByIdListParam> CREATOR
            = new Parcelable.Creator<SearchByIdListParam>() {

        @Override
        public SearchByIdListParam createFromParcel(Parcel src) {
            return new SearchByIdListParam(src);
        }

        @Override
        public SearchByIdListParam[] newArray(int size) {
            return new SearchByIdListParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // writeStringList writes -1 for null, and createStringArrayList turns that back into null,
        // so an unset list stays unset after a round trip.
        out.writeStringList(poiIdList);
    }

    @Override
    public void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        poiIdList = src.createStringArrayList();
    }
    
    public SearchByIdListParam(Parcel src) {
        super(src);
        poiIdList = src.createStringArrayList();
    }

	public ArrayList<String> getPoiIdList() { return poiIdList; }

	public void setPoiIdList(ArrayList<String> poiIdList) { this.poiIdList = poiIdList; }

	public JSONObject toPaopJson() {
        JSONObject json = new JSONObject();
        try {
        	JSONObject data = new JSONObject();
        	// Null and empty lists both produce "poiIdList": [], so the key is always present;
        	// e.g. ["a","b"] gives {"SearchByIdListParam":{"poiIdList":["a","b"]}}.
        	if (poiIdList != null && !poiIdList.isEmpty()) {
				JSONArray jArray = new JSONArray(poiIdList);
				data.put("poiIdList", jArray);
        	}
        	else {
				JSONArray jArray = new JSONArray();
				data.put("poiIdList", jArray);
        	}
        	json.put(this.getClass().getSimpleName(), data);
        	return json;
        }
        catch (Exception e) { }

        return json;
    }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("");
		// A null list is treated as empty, and each id is followed by a comma, so ["a","b"] yields
		// poiIdList='a,b,.
		for (String poi : poiIdList != null ? poiIdList : new ArrayList<String>()) {
			sb.append(poi);
			sb.append(",");
		}
		
		return "SearchByIdListParam{" +
		        "poiIdList='" + sb.toString() + "}";
	}
}
