/*
 * Holds a floor's display name and sequence, both as strings, with accessors, a string form and
 * Parcel support. writeToParcel, the Parcel constructor and readFromParcel all use the same
 * name-then-sequence order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 楼层信息
 */
public class FloorInfo implements Parcelable {

  /**
   * 楼层名称
   */
  public String floorName;

  /**
   * 楼层序号
   */
  public String floorSeq;

  public FloorInfo() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Refills an existing instance rather than creating one, reading name then sequence in the same
   * order as writeToParcel. It has to change whenever that method does.
   */
  public void readFromParcel(Parcel source) {
    floorName = source.readString();
    floorSeq = source.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(floorName);
    dest.writeString(floorSeq);
  }

  public static final Creator<FloorInfo> CREATOR = new Creator<FloorInfo>() {
    @Override
    public FloorInfo createFromParcel(Parcel in) {
      return new FloorInfo(in);
    }

    @Override
    public FloorInfo[] newArray(int size) {
      return new FloorInfo[size];
    }
  };

  /**
   * Same reads as readFromParcel, used by CREATOR to build a new instance.
   */
  public FloorInfo(Parcel in) {
    floorName = in.readString();
    floorSeq = in.readString();
  }

  /**
   * 获取楼层序号
   *
   * @return 楼层序号
   */
  public String getFloorSeq() {
    return floorSeq;
  }

  /**
   * 设置楼层序号
   *
   * @param seq 楼层序号
   */
  public void setFloorSeq(String seq) {
    floorSeq = seq;
  }

  /**
   * 获取楼层名称
   *
   * @return 楼层名称
   */
  public String getFloorName() {
    return floorName;
  }

  /**
   * 设置楼层名称
   *
   * @param floorName 楼层名称
   */
  public void setFloorName(String floorName) {
    this.floorName = floorName;
  }

  @Override
  public String toString() {
    // floorName is wrapped in quotes but floorSeq is not, so a null name prints as
    // floorName='null' and a null sequence prints as a bare floorSeq=null.
    return "FloorInfo{"
            + "floorName='" + floorName + '\''
            + ", floorSeq=" + floorSeq
            + '}';
  }
}
