/*
 * Carries a star string and an int lowest price across Android Parcels. toString gives a short
 * debug form of both values.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelRich implements Parcelable {

	public static final Parcelable.Creator<HotelRich> CREATOR = new Parcelable.Creator<HotelRich>() {
		@Override
		public HotelRich createFromParcel(Parcel in) {
			return new HotelRich(in);
		}

		@Override
		public HotelRich[] newArray(int size) {
			return new HotelRich[size];
		}
	};

	public String hotelStar;
	public int lowestPrice;
	
	public HotelRich() {
		
	}
	
	/**
	 * Reads the string first and the int second, the same order writeToParcel uses.
	 */
	public HotelRich(Parcel in) {
		hotelStar = in.readString();
		lowestPrice = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hotelStar);
		dest.writeInt(lowestPrice);
	}

	@Override
	public String toString() {
		return "HotelRich{" +
			   "hotelStar=" + hotelStar +
			   ",lowestPrice=" + lowestPrice +
			   '}';
	}
}
