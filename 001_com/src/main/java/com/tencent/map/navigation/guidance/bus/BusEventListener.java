/*
 * Bus listener that adds a hook for approaching a target to the base callbacks.
 */
package com.tencent.map.navigation.guidance.bus;

import com.tencent.map.navigation.guidance.base.GreenTravelEventListener;
import com.tencent.map.navigation.guidance.data.TargetInfo;

public class BusEventListener extends GreenTravelEventListener {
  @Override
  public native void nativeNew();

  /**
   * Does nothing by default; override it to react to the target in the given info.
   */
  public void onApproachingTarget(TargetInfo targetInfo) {}
}
