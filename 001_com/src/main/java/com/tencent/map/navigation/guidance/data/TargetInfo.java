package com.tencent.map.navigation.guidance.data;

/**
 * Sent by the bus guidance engine when the target stop is near.
 */
public class TargetInfo {
}
