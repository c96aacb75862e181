package com.tencent.map.navigation.guidance.data;

/**
 * A tunnel on the route, reported by the guidance engine.
 */
public class TunnelInfo {
}
