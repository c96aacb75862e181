/*
 * Holds a popularity lookup response whose fields Gson fills from the JSON keys code, message,
 * data, trace_id and system_time, and carries it between components as a Parcelable. writeToParcel
 * and the Parcel constructor walk the same five fields in the same order, so CREATOR can rebuild
 * an equal object; it extends SearchResult so it fits where that type is expected.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchPoiPopularityResult extends SearchResult implements Parcelable {

  @SerializedName("code")
  public int code = -1;

  @SerializedName("message")
  public String message = "";

  @SerializedName("data")
  public PoiPopularityData data;

  @SerializedName(value = "trace_id")
  public String trace_id;

  @SerializedName(value = "system_time")
  public String system_time;

  public SearchPoiPopularityResult() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.code);
    dest.writeString(this.message);
    dest.writeParcelable(this.data, flags);
    dest.writeString(this.trace_id);
    dest.writeString(this.system_time);
  }

  /**
   * Reads must mirror writeToParcel's order exactly; data uses PoiPopularityData's class loader to
   * locate its creator.
   */
  public SearchPoiPopularityResult(Parcel in) {
    this.code = in.readInt();
    this.message = in.readString();
    this.data = in.readParcelable(PoiPopularityData.class.getClassLoader());
    this.trace_id = in.readString();
    this.system_time = in.readString();
  }

  public static final Creator<SearchPoiPopularityResult> CREATOR = new Creator<SearchPoiPopularityResult>() {
    @Override
    public SearchPoiPopularityResult createFromParcel(Parcel source) {
      return new SearchPoiPopularityResult(source);
    }

    @Override
    public SearchPoiPopularityResult[] newArray(int size) {
      return new SearchPoiPopularityResult[size];
    }
  };
}
