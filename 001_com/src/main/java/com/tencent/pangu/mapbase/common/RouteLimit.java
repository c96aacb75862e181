package com.tencent.pangu.mapbase.common;

/**
 * Traffic restrictions on a route.
 */
public class RouteLimit {
}
