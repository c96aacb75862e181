/*
 * Defines a search result that holds a list of LimitCity and a current LimitCity. It moves them
 * across Android Parcels as an untyped array followed by a parcelable, and turns them into nested
 * JSON by calling toPaopJson on each city. The Parcel constructor must read in the same order
 * writeToParcel writes.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LimitCityResult extends SearchResult
        implements Parcelable
{

    public static final android.os.Parcelable.Creator<LimitCityResult>
            CREATOR = new android.os.Parcelable.Creator<LimitCityResult>()
    {

        @Override
        public LimitCityResult createFromParcel(Parcel parcel)
        {
            return new LimitCityResult(parcel);
        }

        @Override
        public LimitCityResult[] newArray(int i)
        {
            return new LimitCityResult[i];
        }

    };
    public ArrayList<LimitCity> cityList;
    public LimitCity curCity;

    public LimitCityResult()
    {
    }

    /**
     * readArrayList reads the array that writeArray produced and rebuilds each entry with the
     * LimitCity class loader. If null was written, cityList comes back null.
     */
    public LimitCityResult(Parcel parcel)
    {
        cityList = parcel.readArrayList(LimitCity.class.getClassLoader());
        curCity = (LimitCity)parcel.readParcelable(LimitCity.class.
		getClassLoader());
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Produces {"LimitCityResult": {"curCity": {...}, "cityList": [...]}}. Exceptions are
     * swallowed and the outer object is still returned.
     */
    public JSONObject toPaopJson()
    {
        JSONObject obj = new JSONObject();
        try
        {
            JSONObject jsonobject1 = new JSONObject();
             if (curCity != null)
                 jsonobject1.put("curCity", curCity.toPaopJson());
             // The cityList key is left out when the list is null or empty. Null cities are
             // skipped, so three entries with one null give an array of two.
             if (cityList != null)
             {
                 int i = cityList.size();
                 if (i > 0)
                 {
                     JSONArray cityJsonArray = new JSONArray();
                     for (LimitCity limitCity : cityList)
                     {
                         if (limitCity != null)
                             cityJsonArray.put(limitCity.toPaopJson());
                     }
                     jsonobject1.put("cityList", cityJsonArray);
                 }
             }
             obj.put(getClass().getSimpleName(), jsonobject1);
        }
         catch (Exception e) {}
         return obj;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Turns the list into an Object array for writeArray. A null list is written as null,
        // which readArrayList then returns as null.
        parcel.writeArray(cityList == null ? null : cityList.toArray());
        parcel.writeParcelable(curCity, i);
    }

}
