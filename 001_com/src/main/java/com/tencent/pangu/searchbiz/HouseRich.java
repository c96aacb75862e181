/*
 * Carries an int type, a price string and a list of TelInfo across Android Parcels.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HouseRich implements Parcelable {
	
	public static final Parcelable.Creator<HouseRich> CREATOR = new Parcelable.Creator<HouseRich>() {
		@Override
		public HouseRich createFromParcel(Parcel in) {
			return new HouseRich(in);
		}

		@Override
		public HouseRich[] newArray(int size) {
			return new HouseRich[size];
		}
	};

	public int houseType;
	public String housePrice;
	public ArrayList<TelInfo> tel;

	public HouseRich() {}

	/**
	 * The order is int, typed TelInfo list, string. The list sits in the middle of the parcel, so
	 * this must match writeToParcel exactly. A null list that was written comes back as null.
	 */
	public HouseRich(Parcel in) {
		houseType = in.readInt();
		tel = in.createTypedArrayList(TelInfo.CREATOR);
		housePrice = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(houseType);
		dest.writeTypedList(tel);
		dest.writeString(housePrice);
	}

	@Override
	public String toString() {
		return "HouseRich{" +
			   "houseType=" + houseType +
			   ",tel=" + tel +
			   ",housePrice=" + housePrice +
			   '}';
	}
}
