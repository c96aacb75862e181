package com.tencent.map.navigation.guidance.param;

/**
 * Options handed to the walk and bicycle guidance engines with a route.
 */
public class GreenTravelSetRouteParam {
}
