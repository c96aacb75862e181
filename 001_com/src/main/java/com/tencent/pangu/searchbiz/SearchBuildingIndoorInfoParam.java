/*
 * Request for indoor info about one building, identified by buildingId. It appends buildingId to
 * the parent's Parcel data, and the Parcel constructor reads it back in the same order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchBuildingIndoorInfoParam extends SearchParam {

	/**
	 * Starts as "" rather than null, so a fresh instance writes an empty string to the Parcel.
	 */
	public String buildingId  = "";
	
	public SearchBuildingIndoorInfoParam() {
		// Passes the fixed handler value 26 to the parent.
		super(26);
	}
	
    public SearchBuildingIndoorInfoParam(int nativeHandler) {
        super(nativeHandler);
    }
	
	@Override
	public int describeContents() {
		return 0;
	}
	
    public static final Parcelable.Creator<SearchBuildingIndoorInfoParam> CREATOR = new Parcelable.Creator<SearchBuildingIndoorInfoParam>() {

        @Override
        public SearchBuildingIndoorInfoParam createFromParcel(Parcel src) {
            return new SearchBuildingIndoorInfoParam(src);
        }

        @Override
        public SearchBuildingIndoorInfoParam[] newArray(int size) {
            return new SearchBuildingIndoorInfoParam[size];
        }
    };

    public String getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
	}

	@Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(buildingId);
    }
    
    public SearchBuildingIndoorInfoParam(Parcel src) {
        super(src);
        buildingId = src.readString();
    }

}
