package com.tencent.map.navigation.guidance.param;

/**
 * Estimated arrival time of one route, handed to the car guidance engine.
 */
public class RouteEtaPair {
}
