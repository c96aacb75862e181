/*
 * Bundles a filter city, the user's city and a list of filter strings so they can travel together
 * through a Parcel.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 筛选参数
 */
public class FilterParam implements Parcelable {

  /**
   * 筛选城市
   */
  public String filterCity;

  /**
   * 用户的城市
   */
  public String userCity;

  /**
   * 筛选参数
   */
  public ArrayList<String> filterParam;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(filterCity);
    dest.writeString(userCity);
    // Paired with createStringArrayList in the constructor, so a null list is read back as null
    // and an empty list as an empty ArrayList.
    dest.writeStringList(filterParam);
  }

  public static final Creator<FilterParam> CREATOR = new Creator<FilterParam>() {
    @Override
    public FilterParam createFromParcel(Parcel in) {
      return new FilterParam(in);
    }

    @Override
    public FilterParam[] newArray(int size) {
      return new FilterParam[size];
    }
  };

  public FilterParam(Parcel in) {
    filterCity = in.readString();
    userCity = in.readString();
    filterParam = in.createStringArrayList();
  }

  /**
   * Leaves all three fields null until the caller assigns them.
   */
  public FilterParam() {

  }
}
