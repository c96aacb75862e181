package com.tencent.pangu.mapbase.common.hd;

/**
 * Traffic light of the high-definition map along a route.
 */
public class HDTrafficLightInfo {
}
