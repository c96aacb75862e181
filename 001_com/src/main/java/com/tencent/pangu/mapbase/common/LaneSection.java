package com.tencent.pangu.mapbase.common;

/**
 * Lanes of a stretch of a guidance segment.
 */
public class LaneSection {
}
