/*
 * Describes one recommended destination: identifiers, names, address, type, coordinate and a
 * confidence value. The Parcel constructor is the sole constructor, so instances come from a
 * Parcel, and writeToParcel must emit fields in the same sequence that constructor consumes them.
 * toPaopJson uses Gson's JsonObject, unlike the org.json output of the surrounding result types.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class SearchRecommendDestResultPlace implements Parcelable {
  public String poiUid;
  public String name;
  public String remarkName;
  public String poiAddress;
  public int type;
  public GeoCoordinate pos;
  public int confidence;

  /**
   * Reads the strings, type, pos and confidence in writeToParcel's exact order; pos is resolved
   * with GeoCoordinate's class loader.
   */
  public SearchRecommendDestResultPlace(Parcel in) {
    poiUid = in.readString();
    name = in.readString();
    remarkName = in.readString();
    poiAddress = in.readString();
    type = in.readInt();
    pos = in.readParcelable(GeoCoordinate.class.getClassLoader());
    confidence = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(poiUid);
    dest.writeString(name);
    dest.writeString(remarkName);
    dest.writeString(poiAddress);
    dest.writeInt(type);
    // pos sits as a Parcelable between the two ints, matching the constructor's layout; moving it
    // here alone shifts every read after it.
    dest.writeParcelable(pos, flags);
    dest.writeInt(confidence);
  }

  public static final Creator<SearchRecommendDestResultPlace> CREATOR = new Creator<SearchRecommendDestResultPlace>() {
    @Override
    public SearchRecommendDestResultPlace createFromParcel(Parcel in) {
      return new SearchRecommendDestResultPlace(in);
    }

    @Override
    public SearchRecommendDestResultPlace[] newArray(int size) {
      return new SearchRecommendDestResultPlace[size];
    }
  };

  public int getConfidence() {
    return confidence;
  }
  public String getName() {
    return name;
  }
  public String getPoiAddress() {
    return poiAddress;
  }
  public String getPoiUid() {
    return poiUid;
  }
  public GeoCoordinate getPos() {
    return pos;
  }
  public String getRemarkName() {
    return remarkName;
  }
  public int getType() {
    return type;
  }
  public void setConfidence(int confidence) {
    this.confidence = confidence;
  }
  public void setName(String name) {
    this.name = name;
  }
  public void setPoiAddress(String poiAddress) {
    this.poiAddress = poiAddress;
  }
  public void setPoiUid(String poiUid) {
    this.poiUid = poiUid;
  }
  public void setPos(GeoCoordinate pos) {
    this.pos = pos;
  }
  public void setRemarkName(String remarkName) {
    this.remarkName = remarkName;
  }
  public void setType(int type) {
    this.type = type;
  }

  /**
   * Wraps the fields under the simple class name and omits pos. Gson's addProperty stores a null
   * string as a JSON null, so keys stay present even when values are missing.
   */
  public JsonObject toPaopJson() {
    JsonObject json = new JsonObject();
    JsonObject obj = new JsonObject();
    obj.addProperty("poiUid", poiUid);
    obj.addProperty("name", name);
    obj.addProperty("remarkName", remarkName);
    obj.addProperty("poiAddress", poiAddress);
    obj.addProperty("type", type);
    obj.addProperty("confidence", confidence);
    json.add(getClass().getSimpleName(), obj);
    return json;
  }
}
