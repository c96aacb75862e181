package com.tencent.pangu.mapbase.common.guidance;

/**
 * Area of a route a scene is about.
 */
public class MapRouteArea {
}
