package com.tencent.pangu.mapbase.common.guidance;

/**
 * Fork where the routes of a plan part.
 */
public class ForkRouteInfo {
}
