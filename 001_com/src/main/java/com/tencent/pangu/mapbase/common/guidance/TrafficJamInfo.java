package com.tencent.pangu.mapbase.common.guidance;

/**
 * Traffic jam ahead.
 */
public class TrafficJamInfo {
}
