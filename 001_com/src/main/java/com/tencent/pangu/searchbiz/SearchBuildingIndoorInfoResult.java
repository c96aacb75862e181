/*
 * Holds one building's indoor info: name, id, type, indexId, a location and a list of per-floor
 * FloorInfo entries. The Parcel constructor and readFromParcel both read the six fields in exactly
 * the order writeToParcel writes them, so adding or moving a field means changing all three.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

public class SearchBuildingIndoorInfoResult implements Parcelable {
	
	//楼名称
	public String buildingName = "";
	//楼ID
	public String buildingId = "";
	//楼的类型
	public String buildingType = "";
	//楼的indexId
	public String indexId = "";
	//楼地理点
	public GeoCoordinate location;
	//每一层信息
	public ArrayList<FloorInfo> floorInfoList;

	public SearchBuildingIndoorInfoResult() {}

	@Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchBuildingIndoorInfoResult> CREATOR
            = new Parcelable.Creator<SearchBuildingIndoorInfoResult>() {

        public SearchBuildingIndoorInfoResult createFromParcel(Parcel in) {
    		return new SearchBuildingIndoorInfoResult(in);
        }

        public SearchBuildingIndoorInfoResult[] newArray(int size) {
            return new SearchBuildingIndoorInfoResult[size];
        }
    };
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(buildingName);
    	dest.writeString(buildingId);
    	dest.writeString(buildingType);
    	dest.writeString(indexId);
    	// writeParcelable stores the class name along with the data and accepts null, so a missing
    	// location comes back as null.
    	dest.writeParcelable(this.location, flags);
    	// A null list is written as a -1 count, which createTypedArrayList turns back into null
    	// rather than an empty list.
    	dest.writeTypedList(floorInfoList);
    }

    /**
     * Refills an existing instance from a Parcel, using the same reads as the Parcel constructor.
     */
    public void readFromParcel(Parcel dest) {
    	buildingName = dest.readString();
    	buildingId = dest.readString();
    	buildingType = dest.readString();
    	indexId = dest.readString();
    	location = dest.readParcelable(GeoCoordinate.class.getClassLoader());
    	floorInfoList = dest.createTypedArrayList(FloorInfo.CREATOR);
    }

    
    public SearchBuildingIndoorInfoResult(Parcel in) {
    	buildingName = in.readString();
    	buildingId = in.readString();
    	buildingType = in.readString();
    	indexId = in.readString();
    	location = in.readParcelable(GeoCoordinate.class.getClassLoader());
    	floorInfoList = in.createTypedArrayList(FloorInfo.CREATOR);
    }

	@Override
	public String toString() {
		return "SearchLastDigitLimitResult{" +
		        "buildingName='" + buildingName +
		        ", buildingId='" + buildingId +
		        ", buildingType='" + buildingType +
		        ", indexId='" + indexId +
		        ", location=" + location +
		        ", floorInfoList=" + floorInfoList +
		        "}";
	}
}
