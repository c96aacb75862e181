package com.tencent.pangu.mapbase;

/**
 * Bus route plan that bus guidance follows.
 */
public class BusRoutePlan {
}
