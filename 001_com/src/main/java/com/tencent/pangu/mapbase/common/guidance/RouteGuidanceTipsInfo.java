package com.tencent.pangu.mapbase.common.guidance;

/**
 * Tips of a guidance segment.
 */
public class RouteGuidanceTipsInfo {
}
