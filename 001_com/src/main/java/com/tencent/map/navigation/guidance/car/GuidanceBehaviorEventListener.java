/*
 * Native-backed listener for requests the car engine makes to the app: weather, parking, toll
 * fees, missing guidance data, and recommended routes. It is concrete with empty handlers, so
 * callers override only what they answer.
 */
package com.tencent.map.navigation.guidance.car;

import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.pangu.plog.NativeClassBase;

import java.util.ArrayList;

public class GuidanceBehaviorEventListener extends NativeClassBase {
  @Override
  public native void nativeNew();

  public void onRequestWeather(String cityCode) {}
  public void onRecommendRouteShow(RecommendRouteInfo recommendRouteInfo) {}
  /**
   * Gets the list of ids whose guidance data is missing.
   */
  public void onLackOfGuidanceData(ArrayList<String> ids) {}
  public void onRequestParking() {}
  public void onRequestTollStationFee(String fee) {}
}
