/*
 * Bundles one POI search response: point lists, a city list, weather and brand entries, a filter,
 * URLs, and paging and folding counters. It crosses process boundaries through writeToParcel, the
 * Parcel constructor and CREATOR, which must agree on field order, and it renders a partial view
 * with toPaopJson. Getters hand back the live lists and setters replace them outright, so callers
 * share state with this object.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPoiResult implements Parcelable {
  public int resultType = 0;

  /**
   * List fields start empty rather than null, but setters and the Parcel constructor can replace
   * them with null, so readers must null-check.
   */
  public ArrayList<PoiInfo> poiList = new ArrayList<PoiInfo>();

  public ArrayList<CityPoiInfo> cityList = new ArrayList<CityPoiInfo>();

  public String url;

  public String jumpUrl;

  public boolean isDirectJump;

  public PoiFilter filter;

  public ArrayList<String> correctedKeywords = new ArrayList<String>();

  public ArrayList<WeatherInfo> weatherInfoList = new ArrayList<WeatherInfo>();

  public ArrayList<BrandInfo> brandInfoList = new ArrayList<BrandInfo>();

  public int queryType;
  public int foldType;
  public int foldIndex;
  public int foldCount;
  public boolean isLastPage;

  /**
   * Returns the stored list itself, so changes made by the caller show up in this result and in
   * later parcelling.
   */
  public ArrayList<BrandInfo> getBrandInfoList() {
    return brandInfoList;
  }

  public ArrayList<CityPoiInfo> getCityList() {
    return cityList;
  }

  public ArrayList<String> getCorrectedKeywords() {
    return correctedKeywords;
  }

  public PoiFilter getFilter() {
    return filter;
  }

  public int getFoldCount() {
    return foldCount;
  }

  public int getFoldIndex() {
    return foldIndex;
  }

  public int getFoldType() {
    return foldType;
  }

  public String getJumpUrl() {
    return jumpUrl;
  }

  public ArrayList<PoiInfo> getPoiList() {
    return poiList;
  }

  public int getQueryType() {
    return queryType;
  }

  public int getResultType() {
    return resultType;
  }

  public String getUrl() {
    return url;
  }

  public ArrayList<WeatherInfo> getWeatherInfoList() {
    return weatherInfoList;
  }

  public boolean isDirectJump() {
    return isDirectJump;
  }

  public boolean isLastPage() {
    return isLastPage;
  }

  public void setBrandInfoList(ArrayList<BrandInfo> brandInfoList) {
    this.brandInfoList = brandInfoList;
  }

  public void setCityList(ArrayList<CityPoiInfo> cityList) {
    this.cityList = cityList;
  }

  public void setCorrectedKeywords(ArrayList<String> correctedKeywords) {
    this.correctedKeywords = correctedKeywords;
  }

  public void setDirectJump(boolean isDirectJump) {
    this.isDirectJump = isDirectJump;
  }

  public void setFilter(PoiFilter filter) {
    this.filter = filter;
  }

  public void setFoldCount(int foldCount) {
    this.foldCount = foldCount;
  }

  public void setFoldIndex(int foldIndex) {
    this.foldIndex = foldIndex;
  }

  public void setFoldType(int foldType) {
    this.foldType = foldType;
  }

  public void setJumpUrl(String jumpUrl) {
    this.jumpUrl = jumpUrl;
  }

  public void setLastPage(boolean isLastPage) {
    this.isLastPage = isLastPage;
  }

  /**
   * Null is accepted here; toPaopJson then leaves out the poiList key, and writeTypedList records
   * the list as absent.
   */
  public void setPoiList(ArrayList<PoiInfo> poiList) {
    this.poiList = poiList;
  }

  public void setQueryType(int queryType) {
    this.queryType = queryType;
  }

  public void setResultType(int resultType) {
    this.resultType = resultType;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setWeatherInfoList(ArrayList<WeatherInfo> weatherInfoList) {
    this.weatherInfoList = weatherInfoList;
  }

  /**
   * Builds {SimpleName: {...}} with url, isLastPage and the point, city and weather lists; brands,
   * keywords, filter, jumpUrl and the fold fields are left out. Any exception is swallowed, so the
   * caller may get back an empty object instead of an error.
   */
  public JSONObject toPaopJson() {
    JSONObject json = new JSONObject();
    try {
      JSONObject obj = new JSONObject();
      // org.json drops a key whose value is null, so a null url produces no url entry.
      obj.put("url", this.url);
      obj.put("isLastPage", this.isLastPage);
      // A list key appears only when the list is non-null and non-empty; null elements are
      // skipped, so a poiList of [a, null, b] yields a two-entry array.
      if (poiList != null && !poiList.isEmpty()) {
        JSONArray arr = new JSONArray();
        for (PoiInfo info : poiList) {
          if (info != null) {
            arr.put(info.toPaopJson());
          }
        }
        obj.put("poiList", arr);
      }
      if (cityList != null && !cityList.isEmpty()) {
        JSONArray arr = new JSONArray();
        for (CityPoiInfo info : cityList) {
          if (info != null) {
            arr.put(info.toPaopJson());
          }
        }
        obj.put("cityList", arr);
      }
      if (weatherInfoList != null && !weatherInfoList.isEmpty()) {
        JSONArray arr = new JSONArray();
        for (WeatherInfo info : weatherInfoList) {
          if (info != null) {
            arr.put(info.toPaopJson());
          }
        }
        obj.put("weatherInfoList", arr);
      }
      json.put(getClass().getSimpleName(), obj);
    } catch (Exception e) {

    }
    return json;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes fields in a fixed order that the Parcel constructor reads back one-for-one; adding,
   * removing or reordering a field here without the same change there shifts every later read.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.resultType);
    dest.writeInt(this.queryType);
    dest.writeByte(this.isLastPage ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isDirectJump ? (byte) 1 : (byte) 0);
    dest.writeInt(this.foldType);
    dest.writeInt(this.foldIndex);
    dest.writeInt(this.foldCount);
    dest.writeParcelable(this.filter, flags);
    dest.writeString(this.url);
    dest.writeString(this.jumpUrl);
    // writeTypedList stores a null list as a marker, and createTypedArrayList turns that marker
    // back into null rather than an empty list.
    dest.writeTypedList(this.poiList);
    dest.writeTypedList(this.cityList);
    dest.writeStringList(this.correctedKeywords);
    dest.writeTypedList(this.weatherInfoList);
    dest.writeTypedList(this.brandInfoList);
  }

  /**
   * Keeps the field defaults: empty lists, zero counters, false flags, and null strings and
   * filter.
   */
  public SearchPoiResult() {
  }

  public SearchPoiResult(Parcel in) {
    this.resultType = in.readInt();
    this.queryType = in.readInt();
    this.isLastPage = in.readByte() != 0;
    this.isDirectJump = in.readByte() != 0;
    this.foldType = in.readInt();
    this.foldIndex = in.readInt();
    this.foldCount = in.readInt();
    this.filter = in.readParcelable(PoiFilter.class.getClassLoader());
    this.url = in.readString();
    this.jumpUrl = in.readString();
    this.poiList = in.createTypedArrayList(PoiInfo.CREATOR);
    this.cityList = in.createTypedArrayList(CityPoiInfo.CREATOR);
    this.correctedKeywords = in.createStringArrayList();
    this.weatherInfoList = in.createTypedArrayList(WeatherInfo.CREATOR);
    this.brandInfoList = in.createTypedArrayList(BrandInfo.CREATOR);
  }

  public static final Creator<SearchPoiResult> CREATOR = new Creator<SearchPoiResult>() {
    @Override
    public SearchPoiResult createFromParcel(Parcel source) {
      return new SearchPoiResult(source);
    }

    @Override
    public SearchPoiResult[] newArray(int size) {
      return new SearchPoiResult[size];
    }
  };
}
