package com.tencent.map.navigation.guidance.data;

/**
 * Sent by the guidance engine when the vehicle leaves a companion route.
 */
public class CompanionRouteOffCourseInfo {
}
