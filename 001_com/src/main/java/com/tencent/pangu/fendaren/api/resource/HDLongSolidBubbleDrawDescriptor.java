package com.tencent.pangu.fendaren.api.resource;

/**
 * Bubble on a long solid lane line of the high-definition map.
 */
public class HDLongSolidBubbleDrawDescriptor extends BubbleDrawDescriptor {
}
