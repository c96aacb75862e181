package com.tencent.pangu.mapbase.common.guidance;

/**
 * Road feature ahead that smart vision shows (lane change, main or side road).
 */
public class RoadFeatureInfo {
}
