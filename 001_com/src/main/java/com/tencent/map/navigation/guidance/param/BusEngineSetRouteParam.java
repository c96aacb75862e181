package com.tencent.map.navigation.guidance.param;

/**
 * Options handed to the bus guidance engine with a route.
 */
public class BusEngineSetRouteParam {
}
