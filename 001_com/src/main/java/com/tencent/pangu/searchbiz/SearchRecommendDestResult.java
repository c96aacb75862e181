package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Recommend-destination result. destList, errCode and errMsg are parcelled.
 */
public class SearchRecommendDestResult implements Parcelable {

  public ArrayList<SearchRecommendDestResultPlace> destList;

  public int errCode;

  public String errMsg;

  public SearchRecommendDestResult(Parcel in) {
    // Fields are read in the order writeToParcel writes them.
    destList = in.createTypedArrayList(SearchRecommendDestResultPlace.CREATOR);
    errCode = in.readInt();
    errMsg = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * destList is omitted when null or empty, while errCode and errMsg are always written. Any
   * exception is swallowed.
   */
  public JSONObject toPaopJson() {
    JSONObject json = new JSONObject();
    try {
      JSONObject obj = new JSONObject();
      if (destList != null && !destList.isEmpty()) {
        JSONArray arr = new JSONArray();
        for (SearchRecommendDestResultPlace place : destList) {
          if (place != null) {
            // Each element returns a Gson JsonObject, not an org.json object, so it is converted
            // into an org.json object before being placed into the array.
            arr.put(new JSONObject(place.toPaopJson().toString()));
          }
        }
        obj.put("destList", arr);
      }
      obj.put("errCode", errCode);
      obj.put("errMsg", errMsg);
      json.put(getClass().getSimpleName(), obj);
    } catch (Exception e) {

    }
    return json;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(destList);
    dest.writeInt(errCode);
    dest.writeString(errMsg);
  }

  public static final Creator<SearchRecommendDestResult> CREATOR = new Creator<SearchRecommendDestResult>() {
    @Override
    public SearchRecommendDestResult createFromParcel(Parcel source) {
      return new SearchRecommendDestResult(source);
    }

    @Override
    public SearchRecommendDestResult[] newArray(int size) {
      return new SearchRecommendDestResult[size];
    }
  };
}
