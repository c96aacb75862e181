/*
 * Parking-recommendation search parameters: car, destination and guide coordinates, an area flag,
 * a uid and a route POI type, with the default constructor passing the fixed search type 14 to
 * SearchParam.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.json.JSONObject;

public class SearchRecommendParkParam extends SearchParam {
  public GeoCoordinate carLocation;

  public GeoCoordinate destLocation;

  public GeoCoordinate guideLocation;

  public boolean isArea;

  public String uid;

  public int routePoiType;

  public SearchRecommendParkParam() {
    this(14);
  }

  /**
   * Each coordinate is added only when non-null, through its own toPaopJson; a null uid disappears
   * because org.json drops null values, and any exception leaves a possibly partial or empty
   * object.
   */
  public JSONObject toPaopJson() {
    JSONObject json = new JSONObject();
    try {
      JSONObject obj = new JSONObject();
      obj.put("isArea", this.isArea);
      obj.put("uid", this.uid);
      if (this.carLocation != null) {
        obj.put("carLocation", this.carLocation.toPaopJson());
      }
      if (this.destLocation != null) {
        obj.put("destLocation", this.destLocation.toPaopJson());
      }
      if (this.guideLocation != null) {
        obj.put("guideLocation", this.guideLocation.toPaopJson());
      }
      obj.put("routePoiType", this.routePoiType);
      json.put(getClass().getSimpleName(), obj);
    } catch (Exception e) {

    }
    return json;
  }

  public SearchRecommendParkParam(int searchType) {
    super(searchType);
  }
}
