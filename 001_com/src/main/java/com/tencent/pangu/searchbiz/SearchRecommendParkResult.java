/*
 * Carries the parking POIs returned by a recommend-parking search. The list is the only parcelled
 * field, so writeToParcel and the Parcel constructor, which is the only constructor, exchange
 * exactly one typed list; toPaopJson renders that list as org.json.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchRecommendParkResult implements Parcelable {
  public ArrayList<PoiInfo> parkList;

  /**
   * A list written as null comes back null, so parkList can be null after unparcelling.
   */
  public SearchRecommendParkResult(Parcel in) {
    parkList = in.createTypedArrayList(PoiInfo.CREATOR);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(parkList);
  }

  public static final Creator<SearchRecommendParkResult> CREATOR = new Creator<SearchRecommendParkResult>() {
    @Override
    public SearchRecommendParkResult createFromParcel(Parcel in) {
      return new SearchRecommendParkResult(in);
    }

    @Override
    public SearchRecommendParkResult[] newArray(int size) {
      return new SearchRecommendParkResult[size];
    }
  };

  public ArrayList<PoiInfo> getParkList() {
    return parkList;
  }

  public void setParkList(ArrayList<PoiInfo> parkList) {
    this.parkList = parkList;
  }

  /**
   * Yields an empty object under the simple class name when the list is null or empty; otherwise
   * each non-null PoiInfo adds one array entry, so three entries with one null give two.
   */
  public JSONObject toPaopJson() {
    JSONObject json = new JSONObject();
    try {
      JSONObject obj = new JSONObject();
      if (parkList != null && !parkList.isEmpty()) {
        JSONArray arr = new JSONArray();
        for (PoiInfo info : parkList) {
          if (info != null) {
            arr.put(info.toPaopJson());
          }
        }
        obj.put("parkList", arr);
      }
      json.put(getClass().getSimpleName(), obj);
    } catch (Exception e) {

    }
    return json;
  }
}
