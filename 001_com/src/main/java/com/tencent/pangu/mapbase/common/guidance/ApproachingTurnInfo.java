package com.tencent.pangu.mapbase.common.guidance;

/**
 * Turn intersection the car is approaching.
 */
public class ApproachingTurnInfo {
}
