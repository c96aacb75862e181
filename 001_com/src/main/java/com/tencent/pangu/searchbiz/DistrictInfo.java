/*
 * Carries one administrative area, with its numeric codes and its province, city and district
 * names, as a search result. It can be moved between Android components through a Parcel and
 * exported as JSON. writeToParcel and the Parcel constructor read and write fields in one fixed
 * sequence, because a Parcel is read by position. toPaopJson builds a separate JSON view that
 * leaves out the city id.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 地区信息
 */
public class DistrictInfo extends SearchResult implements Parcelable {
  /**
   * 行政区编码
   */
  public int adcode;

  /**
   * 城市名（市级）
   */
  public String cityName;

  /**
   * 行政区划名
   */
  public String districtName;

  /**
   * 省级行政区名称
   */
  public String provinceName;

  public int getCityId() {
    return cityId;
  }

  public void setCityId(int cityId) {
    this.cityId = cityId;
  }

  /**
   * 市级城市ID
   */
  public int cityId;

  /**
   * Leaves the ints at 0 and the names null until the setters or public fields are assigned.
   */
  public DistrictInfo() {
  }

  public int getAdcode() {
    return adcode;
  }

  public void setAdcode(int adcode) {
    this.adcode = adcode;
  }

  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public String getDistrictName() {
    return districtName;
  }

  public void setDistrictName(String districtName) {
    this.districtName = districtName;
  }

  public String getProvinceName() {
    return provinceName;
  }

  public void setProvinceName(String provinceName) {
    this.provinceName = provinceName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<DistrictInfo> CREATOR = new Creator<DistrictInfo>() {
    @Override
    public DistrictInfo createFromParcel(Parcel in) {
      return new DistrictInfo(in);
    }

    @Override
    public DistrictInfo[] newArray(int size) {
      return new DistrictInfo[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes in the order cityId, adcode, cityName, provinceName, districtName, which the Parcel
    // constructor reads back one to one. Only the five fields declared in this class are written.
    dest.writeInt(cityId);
    dest.writeInt(adcode);
    dest.writeString(cityName);
    dest.writeString(provinceName);
    dest.writeString(districtName);
  }

  /**
   * Reads in exactly the order writeToParcel writes. Swapping two string reads would silently put,
   * for example, the province name into districtName.
   */
  public DistrictInfo(Parcel in) {
    cityId = in.readInt();
    adcode = in.readInt();
    cityName = in.readString();
    provinceName = in.readString();
    districtName = in.readString();
  }

  public JSONObject toPaopJson() {
    JSONObject object = new JSONObject();
    // If any put throws, the catch still returns the outer object. It is empty in that case,
    // because the wrapper key is added last.
    try {
      JSONObject info = new JSONObject();
      info.put("adcode", adcode);
      // On Android, putting a null value removes the key, so a name that is null is left out of
      // the nested object rather than written as JSON null.
      info.put("cityName", cityName);
      info.put("provinceName", provinceName);
      info.put("districtName", districtName);
      // The key is the runtime simple class name, so a DistrictInfo produces {"DistrictInfo":
      // {...}}, while a subclass instance would use its own class name as the key.
      object.put(this.getClass().getSimpleName(), info);
    } catch (Exception e) {

    }
    return object;
  }
}
