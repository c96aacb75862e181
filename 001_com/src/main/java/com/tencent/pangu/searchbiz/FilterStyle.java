/*
 * Holds three display flags for a filter, namely full list, city and date, and parcels each one as
 * a single byte.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 筛选样式
 */
public class FilterStyle implements Parcelable {

  /**
   * 是否点击列表 icon 展开的全量排列表
   */
  public boolean isFullList;

  /**
   * 是否为城市筛选
   */
  public boolean isCity;

  /**
   * 是否为日历
   */
  public boolean isDate;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    // The labels are bFullList, bCity and bDate rather than the field names, which matters when
    // searching logs for this output.
    return "FilterStyle{"
            + "bFullList=" + isFullList
            + ",bCity=" + isCity
            + ",bDate=" + isDate
            + '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each flag is written as byte 1 or 0, and the Parcel constructor treats any non-zero byte as
    // true. The three bytes must stay in this order on both sides.
    dest.writeByte((byte) (isFullList ? 1 : 0));
    dest.writeByte((byte) (isCity ? 1 : 0));
    dest.writeByte((byte) (isDate ? 1 : 0));
  }

  public static final Creator<FilterStyle> CREATOR = new Creator<FilterStyle>() {
    @Override
    public FilterStyle createFromParcel(Parcel in) {
      return new FilterStyle(in);
    }

    @Override
    public FilterStyle[] newArray(int size) {
      return new FilterStyle[size];
    }
  };

  public FilterStyle(Parcel in) {
    isFullList = in.readByte() != 0;
    isCity = in.readByte() != 0;
    isDate = in.readByte() != 0;
  }

  public FilterStyle() {

  }
}
