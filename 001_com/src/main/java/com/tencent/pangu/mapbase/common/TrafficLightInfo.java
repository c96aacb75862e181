package com.tencent.pangu.mapbase.common;

/**
 * Traffic light on a route.
 */
public class TrafficLightInfo {
}
