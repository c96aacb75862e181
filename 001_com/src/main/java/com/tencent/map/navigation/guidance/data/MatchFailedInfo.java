package com.tencent.map.navigation.guidance.data;

/**
 * Sent by the green-travel guidance engine when route matching fails.
 */
public class MatchFailedInfo {
}
