package com.tencent.pangu.mapbase.common;

/**
 * Guidance segment data for the assisted-driving map.
 */
public class GuidanceSegmentAdExt {
}
