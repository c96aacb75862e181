package com.tencent.map.navigation.guidance.data;

/**
 * Sent by the walk guidance engine when a tip point is reached.
 */
public class WalkTipsArriveStatusInfo {
}
