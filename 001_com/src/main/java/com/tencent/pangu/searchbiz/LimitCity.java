/*
 * Holds a city's name, adCode, pinyin and a list of PassportInfo. It moves this data across
 * Android Parcels and can also build a JSON object through toPaopJson, which calls toPaopJson on
 * each passport. The Parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimitCity implements Parcelable {
	
	public static final Parcelable.Creator<LimitCity> CREATOR = new Parcelable.Creator<LimitCity>() {
		@Override
		public LimitCity createFromParcel(Parcel in) {
			return new LimitCity(in);
		}

		@Override
		public LimitCity[] newArray(int size) {
			return new LimitCity[size];
		}
	};
	
	public String name;
	public String adCode;
	public String pinyin;
	public ArrayList<PassportInfo> passports;
	
	public LimitCity() {}

	/**
	 * Stores the passports list as given, so changes the caller later makes to that list show
	 * through here.
	 */
	public LimitCity(String name, String adCode, String pinyin, ArrayList<PassportInfo> passports) {
		this.name = name;
		this.adCode = adCode;
		this.pinyin = pinyin;
		this.passports = passports;
	}
	
	/**
	 * Reads three strings, then a typed PassportInfo list, in the same order writeToParcel uses.
	 */
	public LimitCity(Parcel in) {
		name = in.readString();
		adCode = in.readString();
		pinyin = in.readString();
		passports = in.createTypedArrayList(PassportInfo.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(adCode);
		dest.writeString(pinyin);
		dest.writeTypedList(passports);
	}

	@Override
	public String toString() {
		return "LimitCity{" +
				"name=" + name +
				", adCode='" + adCode +
				", pinYin='" + pinyin +
				", passports=" + passports +
				'}';
	}

	/**
	 * Produces {"LimitCity": {"name", "adCode", "pinyin", "passports": [...]}}. Exceptions are
	 * swallowed, and the outer object is returned in any case.
	 */
	public JSONObject toPaopJson() {
		JSONObject json = new JSONObject();
		try
		{
			JSONObject jobj = new JSONObject();
			// With org.json, putting a null value removes the key, so a null name, adCode or
			// pinyin is simply absent from the output.
			jobj.put("name", name);
			jobj.put("adCode", adCode);
			jobj.put("pinyin", pinyin);
			// The passports key is left out when the list is null or empty. Null entries are
			// skipped, so for example a list of [p, null] gives a JSON array with one element.
			if ((passports != null) && !passports.isEmpty())
			{
				JSONArray pasJA = new JSONArray();
				for (PassportInfo passportInfo : passports)
				{
					if (passportInfo != null)
						pasJA.put(passportInfo.toPaopJson());
				}
				jobj.put("passports", pasJA);
			}
			json.put(getClass().getSimpleName(), jobj);
		}
		catch (Exception localException)
		{
		}
		return json; 
	}

}
