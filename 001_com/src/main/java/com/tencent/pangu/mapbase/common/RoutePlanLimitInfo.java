package com.tencent.pangu.mapbase.common;

/**
 * Traffic restrictions that a route plan had to consider.
 */
public class RoutePlanLimitInfo {
}
