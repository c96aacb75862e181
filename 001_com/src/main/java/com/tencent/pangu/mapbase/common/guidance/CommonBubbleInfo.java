package com.tencent.pangu.mapbase.common.guidance;

/**
 * Bubble that guidance shows on the map.
 */
public class CommonBubbleInfo {
}
