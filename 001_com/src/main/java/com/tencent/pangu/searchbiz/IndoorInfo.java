/*
 * Carries floor name, floor id, building id and an inside string across Android Parcels. Three
 * methods touch the same parcel layout: the Parcel constructor, readFromParcel and writeToParcel.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class IndoorInfo implements Parcelable {
	
	public static final Parcelable.Creator<IndoorInfo> CREATOR = new Parcelable.Creator<IndoorInfo>() {
		@Override
		public IndoorInfo createFromParcel(Parcel in) {
			return new IndoorInfo(in);
		}

		@Override
		public IndoorInfo[] newArray(int size) {
			return new IndoorInfo[size];
		}
	};

	public String floorName;
	public String buildId;
	public String insideCO;
	public int floorId;

	public IndoorInfo() {
		
	}

	public IndoorInfo(Parcel in) {
		floorName = in.readString();
		floorId = in.readInt();
		buildId = in.readString();
		insideCO = in.readString();
	}
	
	/**
	 * Fills an existing instance again from a parcel, using the same string, int, string, string
	 * order as the constructor. Changing the layout means changing all three parcel methods
	 * together.
	 */
	public void readFromParcel(Parcel in) {
		floorName = in.readString();
		floorId = in.readInt();
		buildId = in.readString();
		insideCO = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(floorName);
		dest.writeInt(floorId);
		dest.writeString(buildId);
		dest.writeString(insideCO);
	}

	@Override
	public String toString() {
		return "IndoorInfo{" +
				"floorName='" + floorName + '\'' +
				", floorId=" + floorId +
				", buildId='" + buildId + '\'' +
				", insideCO='" + insideCO + '\'' +
				'}';
	}
}
