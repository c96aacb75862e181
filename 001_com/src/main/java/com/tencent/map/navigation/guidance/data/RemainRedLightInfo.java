package com.tencent.map.navigation.guidance.data;

/**
 * Remaining red lights on one part of the route.
 */
public class RemainRedLightInfo {
}
