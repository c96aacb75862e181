/*
 * Holds a matched POI's id, name, address, GeoCoordinate position, city and a validity flag. It
 * moves them across Android Parcels and also produces a flat JSON object. The Parcel constructor
 * reads the six fields in the order writeToParcel writes them.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.json.JSONObject;

public class MatchPoi implements Parcelable {
	
	public static final Parcelable.Creator<MatchPoi> CREATOR = new Parcelable.Creator<MatchPoi>() {
		@Override
		public MatchPoi createFromParcel(Parcel in) {
			return new MatchPoi(in);
		}

		@Override
		public MatchPoi[] newArray(int size) {
			return new MatchPoi[size];
		}
	};

	public String poiId;
	public String poiName;
	public String poiAddress;
	public GeoCoordinate poiPos;
	public String city;
	/**
	 * Starts as false. Neither constructor except the Parcel one changes it, so it is set only by
	 * a parcel or by direct assignment.
	 */
	public boolean isValid = false;

	public MatchPoi() {
		
	}
	
	/**
	 * Stores the given position object itself, and isValid stays false.
	 */
	public MatchPoi(String poiId, String poiName, String poiAddress, GeoCoordinate poiPos, String city) {
		this.poiId = poiId;
		this.poiName = poiName;
		this.poiAddress = poiAddress;
		this.poiPos = poiPos;
		this.city = city;
	}
	
	public MatchPoi(Parcel in) {
		poiId = in.readString();
		poiName = in.readString();
		poiAddress = in.readString();
		poiPos = (GeoCoordinate) in.readParcelable(GeoCoordinate.class.getClassLoader());
		city = in.readString();
		// The boolean travels as one byte: any value other than 0 reads as true, and writeToParcel
		// writes 1 or 0.
		isValid = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(poiId);
		dest.writeString(poiName);
		dest.writeString(poiAddress);
		dest.writeParcelable(poiPos, flags);
		dest.writeString(city);
		dest.writeByte((byte)(isValid ? 1 : 0));
	}

	@Override
	public String toString() {
		return "MatchPoi{" +
				"poiId='" + poiId + '\'' +
				", poiName='" + poiName + '\'' +
				", poiAddress='" + poiAddress + '\'' +
				", poiPos=" + poiPos +
				", city='" + city + '\'' +
				", isValid=" + isValid +
				'}';
	}

	/**
	 * Unlike the other toPaopJson methods here, this one does not wrap its fields under the class
	 * name; the keys sit at the top level. A null string value removes its key, and exceptions are
	 * swallowed.
	 */
	public JSONObject toPaopJson() {
		JSONObject json = new JSONObject();
		try
		{
			json.put("poiId", poiId);
			json.put("poiName", poiName);
			json.put("poiAddress", poiAddress);
			json.put("poiPos", poiPos);
			json.put("city", city);
			json.put("isValid", isValid);
		}
		catch (Exception localException)
		{
		}
		return json;
	}

}
